/*
 * Starts the change-password request when the save button is clicked. The click only spawns a
 * thread running ChangePasswordRunnable, which reads the password fields and the activity back
 * through this listener's package-private fields.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3483468.ChangePasswordActivity;

/**
* Click listener for the "Save" button on the change password screen.
* <p>
* When clicked, starts a background thread that calls the change-password API
* with the old and new passwords entered by the user.
*/
final class ChangePasswordClickListener implements View.OnClickListener {

	/**
	 * ChangePasswordRunnable reaches the activity through parent.activity, so this reference must
	 * be set before any click.
	 */
	final ChangePasswordView parent;
	final EditText oldPasswordField;
	final EditText newPasswordField;

	/**
	 * Creates a new click listener for the old and new password fields.
	 *
	 * @param parent           parent view
	 * @param activity         the parent activity (unused here)
	 * @param oldPasswordField EditText with old password
	 * @param newPasswordField EditText with new password
	 */
	ChangePasswordClickListener(ChangePasswordView parent, ChangePasswordActivity activity, EditText oldPasswordField, EditText newPasswordField) {
		this.parent = parent;
		this.oldPasswordField = oldPasswordField;
		this.newPasswordField = newPasswordField;
	}

	@Override
	public final void onClick(View v) {
		// A new thread is started for every click, so the network call never runs on the UI
		// thread.
		new Thread(new ChangePasswordRunnable(this)).start();
	}
}

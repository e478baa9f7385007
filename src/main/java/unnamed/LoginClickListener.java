/*
 * Checks the login form on the UI thread and passes the trimmed username and the password as typed
 * to LoginRunnable on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3483468.LoginActivity;

/**
* Click listener for the "Login" button on the login page.
* <p>
* When clicked, it reads the entered username and password, validates
* that neither field is empty, and then starts a background thread
* (via {@link LoginRunnable}) to perform the authentication.
*/
final class LoginClickListener implements View.OnClickListener {

	final LoginView parent;

	/**
	 * Creates a new click listener for the login button.
	 *
	 * @param e              the parent view
	 * @param activity       the parent activity (unused here)
	 * @param usernameField  EditText containing the username
	 * @param passwordField  EditText containing the password
	 */
	LoginClickListener(LoginView e, LoginActivity activity, EditText usernameField, EditText passwordField) {
		this.parent = e;
		this.usernameField = usernameField;
		this.passwordField = passwordField;
	}

	/**
	 * These fields are declared after the constructor but are plain instance fields, assigned
	 * before any click can arrive.
	 */
	private EditText usernameField;
	private EditText passwordField;

	/**
	 * Called when the login button is clicked.
	 * Validates that both username and password are non-empty,
	 * then spawns a new background thread to perform the actual login.
	 *
	 * @param v the clicked view
	 */
	@Override
	public final void onClick(View v) {
		// Only the username is trimmed. The password is trimmed just for the emptiness check, so "
		// abc" is sent with its spaces while "   " is rejected.
		String username = this.usernameField.getText().toString().trim();
		String password = this.passwordField.getText().toString();
		// Empty input does nothing: no message is shown and no thread starts. getText().toString()
		// never returns null, so the emptiness checks are what decide the outcome.
		if (username != null && password != null && !username.equals("") && !password.trim().equals("")) {
			// Each valid click starts a separate thread, keeping the network call off the UI
			// thread.
			new Thread(new LoginRunnable(this, username, password)).start();
		}
	}
}

/*
 * Builds the change-password screen by inflating the changepassword layout into this
 * RelativeLayout. The save button is wired to a ChangePasswordClickListener that holds both
 * password fields, and the activity's title bar is set. The activity field is how the worker
 * thread later reaches the activity.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.ChangePasswordActivity;
import cn.ralrotra.client3483468.R;

public final class ChangePasswordView extends RelativeLayout {

	final ChangePasswordActivity activity;

	public ChangePasswordView(ChangePasswordActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.changepassword, this);
		EditText oldPasswordField = (EditText) findViewById(R.id.edittext_oldpassword);
		EditText newPasswordField = (EditText) findViewById(R.id.edittext_newpassword);
		((TextView) findViewById(R.id.button_save)).setOnClickListener(new ChangePasswordClickListener(this, activity, oldPasswordField, newPasswordField));
		activity.setTitleBar(getResources().getString(R.string.changepassword_title), null);
	}
}

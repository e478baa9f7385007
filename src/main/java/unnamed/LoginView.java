/*
 * Builds the login screen. It inflates the login layout, hands the username and password fields to
 * a LoginClickListener on the login button, and sets the title bar. The activity field lets
 * LoginRunnable reach the activity.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.LoginActivity;
import cn.ralrotra.client3483468.R;

public final class LoginView extends RelativeLayout {

	final LoginActivity activity;

	public LoginView(LoginActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.login, this);
		EditText usernameField = (EditText) findViewById(R.id.edittext_name);
		EditText passwordField = (EditText) findViewById(R.id.edittext_password);
		((TextView) findViewById(R.id.button_login)).setOnClickListener(new LoginClickListener(this, activity, usernameField, passwordField));
		activity.setTitleBar(getResources().getString(R.string.login_title), null);
	}
}

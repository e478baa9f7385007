/*
 * After the base onCreate has run, replaces the container's content with LoginView, and hands out
 * a Handler bound to the main thread.
 */
package cn.ralrotra.client3483468;

import android.os.Bundle;
import android.os.Handler;

import unnamed.LoginView;

/** Hosts LoginView: log in with a name and password. */
public class LoginActivity extends BaseActivity {

	private Handler handler = new Handler();

	public static Handler getHandler(LoginActivity activity) {
		return activity.handler;
	}

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		actionHelper.removeAllViews();
		actionHelper.addView(new LoginView(this, this));
	}
}

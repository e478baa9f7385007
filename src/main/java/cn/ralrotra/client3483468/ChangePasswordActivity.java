/*
 * Clears actionHelper's container and fills it with a ChangePasswordView. getHandler exposes a
 * Handler bound to the main thread, where the activity is created.
 */
package cn.ralrotra.client3483468;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordView;

public class ChangePasswordActivity extends BaseActivity {

	private Handler handler = new Handler();

	public static Handler getHandler(ChangePasswordActivity activity) {
		return activity.handler;
	}

	@Override
	protected void onCreate(Bundle state) {

		super.onCreate(state);

		actionHelper.removeAllViews();
		actionHelper.addView(new ChangePasswordView(this, this));

	}
}

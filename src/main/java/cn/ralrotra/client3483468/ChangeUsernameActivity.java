/*
 * Clears actionHelper's container and fills it with a ChangeUsernameView. getHandler exposes a
 * Handler bound to the main thread, where the activity is created.
 */
package cn.ralrotra.client3483468;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangeUsernameView;

public class ChangeUsernameActivity extends BaseActivity {

	private Handler handler = new Handler();

	public static Handler getHandler(ChangeUsernameActivity activity) {
		return activity.handler;
	}

	@Override
	protected void onCreate(Bundle state) {

		super.onCreate(state);

		actionHelper.removeAllViews();
		actionHelper.addView(new ChangeUsernameView(this, this));

	}
}

/*
 * Titles the screen and starts a RegisterTask on creation, so each time this screen is created
 * registration runs once.
 */
package cn.ralrotra.client3483468;

import android.os.Bundle;

import unnamed.RegisterTask;

/**
 * Registers a new account for this device, as the first start does, shows its name and password
 * and keeps its login.
 */
public class RegActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		setTitleBar(getString(R.string.register_title), null);
		new RegisterTask(this).execute();
	}
}

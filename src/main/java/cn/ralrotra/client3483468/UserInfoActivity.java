/*
 * Clears the content area and puts a UserInfoOwner in it, with this activity as both its context
 * and its owner.
 */
package cn.ralrotra.client3483468;

import android.os.Bundle;

import unnamed.UserInfoOwner;

/** Hosts UserInfoOwner: the account on this device and its logout. */
public class UserInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		actionHelper.removeAllViews();
		actionHelper.addView(new UserInfoOwner(this, this));
	}
}

/*
 * After the base onCreate has set up the title bar and menu, swaps the container's content for
 * ManageAccountView.
 */
package cn.ralrotra.client3483468;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountView;

/** Hosts ManageAccountView: change the name or password, switch user, view the account. */
public class ManageAccountActivity extends BaseActivity {
	public ListView listView;

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		actionHelper.removeAllViews();
		actionHelper.addView(new ManageAccountView(this, this));
	}
}

/*
 * Maps a tap on one of the four account rows to the matching screen and starts that screen with
 * the isExtends extra set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3483468.ChangePasswordActivity;
import cn.ralrotra.client3483468.ChangeUsernameActivity;
import cn.ralrotra.client3483468.LoginActivity;
import cn.ralrotra.client3483468.ManageAccountActivity;
import cn.ralrotra.client3483468.UserInfoActivity;

/**
* Click listener for the manage account list items.
*/
final class ManageAccountItemListener implements AdapterView.OnItemClickListener {

	private ManageAccountView parent;

	ManageAccountItemListener(ManageAccountView view, ManageAccountActivity activity) {
		this.parent = view;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent();
		// Positions follow the adapter order in ManageAccountView: 0 change username, 1 change
		// password, 2 switch user through LoginActivity, 3 view account info. Both lists must stay
		// in the same order.
		switch (position) {
		case 0:
			intent.setClass(this.parent.activity, ChangeUsernameActivity.class);
			break;
		case 1:
			intent.setClass(this.parent.activity, ChangePasswordActivity.class);
			break;
		case 2:
			intent.setClass(this.parent.activity, LoginActivity.class);
			break;
		case 3:
			intent.setClass(this.parent.activity, UserInfoActivity.class);
			break;
		}
		// Only positions 0 to 3 set a target class; isExtends is added whatever the position.
		intent.putExtra("isExtends", true);
		this.parent.activity.startActivity(intent);
	}
}

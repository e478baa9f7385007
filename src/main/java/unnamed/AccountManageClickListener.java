/*
 * Opens the account management screen from a dialog button. It reaches the current activity
 * through the holder's activity holder and marks the launch with an isExtends extra set to true,
 * ignoring which button fired.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3483468.ManageAccountActivity;

final class AccountManageClickListener implements DialogInterface.OnClickListener {

	private AccountHolder holder;

	AccountManageClickListener(AccountHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent manage_intent = new Intent(
				holder.activityHolder.activity,
				ManageAccountActivity.class);
		manage_intent.putExtra("isExtends", true);
		holder.activityHolder.activity.startActivity(manage_intent);
	}

}

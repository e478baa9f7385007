/*
 * Handles a tap on the options' account row. It gets the activity from the OptionListAdapter it
 * was built with, shows a dialog with the stored user name, and passes itself to the
 * AccountManageClickListener on the dialog's button.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import cn.ralrotra.client3483468.OptionListActivity;
import cn.ralrotra.client3483468.R;

/** The options' account row: shows the account in use; its button opens the account management. */
final class AccountHolder implements View.OnClickListener {
	final OptionListAdapter activityHolder;

	AccountHolder(OptionListAdapter activityHolder) {
		this.activityHolder = activityHolder;
	}

	@Override
	public final void onClick(View view) {
		OptionListActivity activity = activityHolder.activity;
		// Reads "username" from the "login" preferences; when it is unset the message is only the
		// account_current text.
		new AlertDialog.Builder(activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.manageaccount)
				.setMessage(activity.getString(R.string.account_current)
						+ activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", ""))
				.setPositiveButton(R.string.manageaccount, new AccountManageClickListener(this)).show();
	}
}

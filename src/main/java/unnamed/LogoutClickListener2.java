/*
 * On click, shows one of two dialogs depending on whether the string given to the constructor is
 * empty. A non-empty string asks the user to confirm logging out, with LogoutConfirmListener on
 * OK. An empty one offers login, register and done, handled by three listeners that reach the
 * activity through owner.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.UserInfoActivity;

final class LogoutClickListener2 implements View.OnClickListener {

	final UserInfoOwner owner;
	/**
	 * Must be non-null, since onClick calls equals on it.
	 */
	private String ua;

	LogoutClickListener2(UserInfoOwner userInfoOwner, UserInfoActivity activity, String s) {
		this.owner = userInfoOwner;
		ua = s;
	}

	@Override
	public final void onClick(View v) {
		if (!ua.equals("")) {
			new AlertDialog.Builder(owner.activity)
			.setIcon(R.drawable.dialog_icon)
			.setTitle(R.string.dialog_title)
			.setMessage(R.string.logout_confirm)
			.setPositiveButton(R.string.ok, new LogoutConfirmListener(this))
			.setNegativeButton(R.string.cancel, new NoOpDialogListener(owner.activity))
			.show();
		}
		else {
			new AlertDialog.Builder(owner.activity)
			.setIcon(R.drawable.dialog_icon)
			.setTitle(R.string.dialog_title)
			.setMessage(owner.activity.getString(R.string.not_logged_in))
			.setPositiveButton(R.string.login, new LoginClickListener2(this))
			.setNeutralButton(R.string.register, new RegisterClickListener(this))
			.setNegativeButton(R.string.done, new ExitClickListener(this))
			.show();
		}
	}
}

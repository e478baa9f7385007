package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3483468.UserInfoActivity;

/**
 * With a non-empty login string this asks to confirm logout. With an empty one it offers login,
 * register or exit instead.
 */
final class LogoutClickListener2 implements View.OnClickListener {

	final UserInfoOwner owner;
	private String ua;

	LogoutClickListener2(UserInfoOwner userInfoOwner, UserInfoActivity activity, String s) {
		this.owner = userInfoOwner;
		ua = s;
	}

	@Override
	public final void onClick(View v) {
		// ua must not be null, since calling equals on it would throw.
		if (!ua.equals("")) {
			new AlertDialog.Builder(owner.activity)
			.setIcon(2130837672)
			.setTitle(2131165224)
			.setMessage(2131165378)
			.setPositiveButton(2131165221, new LogoutConfirmListener(this))
			.setNegativeButton(2131165222, new NoOpDialogListener(owner.activity))
			.show();
		}
		else {
			new AlertDialog.Builder(owner.activity)
			.setIcon(2130837672)
			.setTitle(2131165224)
			.setMessage(owner.activity.getString(2131165727))
			.setPositiveButton(2131165228, new LoginClickListener2(this))
			.setNeutralButton(2131165267, new RegisterClickListener(this))
			.setNegativeButton(2131165268, new ExitClickListener(this))
			.show();
		}
	}
}

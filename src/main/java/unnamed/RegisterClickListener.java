/*
 * Dialog button handler that opens RegActivity with isExtends set to true, then finishes the
 * activity reached through the logout listener's owner, as LoginClickListener2 does for login.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3483468.RegActivity;

final class RegisterClickListener implements DialogInterface.OnClickListener {

	private LogoutClickListener2 listener;

	RegisterClickListener(LogoutClickListener2 listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(listener.owner.activity, RegActivity.class);
		intent.putExtra("isExtends", true);
		listener.owner.activity.startActivity(intent);
		listener.owner.activity.finish();
	}

}

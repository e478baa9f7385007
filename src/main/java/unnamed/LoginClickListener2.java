/*
 * Dialog button handler that opens LoginActivity with the isExtends extra set to true, then
 * finishes the activity reached through the logout listener's owner, so that screen closes once
 * login is opened.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3483468.LoginActivity;

final class LoginClickListener2 implements DialogInterface.OnClickListener {

	private LogoutClickListener2 listener;

	LoginClickListener2(LogoutClickListener2 listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(listener.owner.activity, LoginActivity.class);
		intent.putExtra("isExtends", true);
		listener.owner.activity.startActivity(intent);
		listener.owner.activity.finish();
	}

}

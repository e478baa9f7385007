/*
 * Ends the whole app through MyApplication's shared instance when exit is chosen; the listener
 * passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3483468.MyApplication;

/** The not-logged-in choice "exit": closes every screen of the app. */
final class ExitClickListener implements DialogInterface.OnClickListener {

	ExitClickListener(LogoutClickListener2 listener) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MyApplication.instance.exit();
	}
}

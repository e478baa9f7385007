/*
 * Shows a username change's message as a short Toast. It is posted through the activity's handler
 * because a Toast needs the UI thread.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3483468.ChangeUsernameActivity;

/** Shows the answer to a username change. */
final class ChangeUsernameMessageRunnable implements Runnable {
	private ChangeUsernameActivity activity;
	private String message;

	ChangeUsernameMessageRunnable(ChangeUsernameActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}

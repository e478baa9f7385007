/*
 * Shows the given message as a short Toast on the activity, reached through the parent chain. It
 * must run on the UI thread, since it shows a Toast.
 */
package unnamed;

import android.widget.Toast;

/** Shows the server's answer to a password change. */
final class ChangePasswordMessageRunnable implements Runnable {
	private ChangePasswordRunnable parent;
	private String message;

	ChangePasswordMessageRunnable(ChangePasswordRunnable parent, String message) {
		this.parent = parent;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(parent.parent.parent.activity, message, Toast.LENGTH_SHORT).show();
	}
}

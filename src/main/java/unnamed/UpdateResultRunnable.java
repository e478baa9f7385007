/*
 * When run, shows a short toast with the response's status message in the activity reached through
 * parent.holder.activityHolder.
 */
package unnamed;

import android.widget.Toast;

/** Shows why the server offers no update. */
final class UpdateResultRunnable implements Runnable {
	private UpdateCheckRunnable parent;
	private UpdateResponse response;

	UpdateResultRunnable(UpdateCheckRunnable parent, UpdateResponse response) {
		this.parent = parent;
		this.response = response;
	}

	@Override
	public final void run() {
		Toast.makeText(parent.holder.activityHolder.activity, response.status.message, Toast.LENGTH_SHORT).show();
	}
}

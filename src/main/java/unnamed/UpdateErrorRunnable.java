/*
 * When run, shows a short load_failed toast in the options adapter's activity; the exception
 * passed in is neither stored nor shown.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3483468.R;

/** Says that the update check could not reach the server. */
final class UpdateErrorRunnable implements Runnable {
	private UpdateCheckRunnable parent;

	UpdateErrorRunnable(UpdateCheckRunnable parent, Exception e) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		Toast.makeText(parent.holder.activityHolder.activity, R.string.load_failed, Toast.LENGTH_SHORT).show();
	}
}

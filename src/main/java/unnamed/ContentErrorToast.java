/*
 * Shows a long Toast with the load_failed text, then ": ", then the exception's message. Run it on
 * the UI thread; a null message prints as "null".
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3483468.R;

/** Tells that a content page could not be loaded, and why. */
final class ContentErrorToast implements Runnable {
	private final ContentLoadTask task;
	private final Exception error;

	ContentErrorToast(ContentLoadTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public void run() {
		Toast.makeText(task.view.context, task.view.context.getString(R.string.load_failed) + ": " + error.getMessage(),
				Toast.LENGTH_LONG).show();
	}
}

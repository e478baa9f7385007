/*
 * Toasts the result message stored on the task's list view, read when run rather than when built.
 */
package unnamed;

import android.widget.Toast;

/**
 * Shows the result message of a fetch whose result was not successful.
 */
final class MListFailToast implements Runnable {

	private MListFetchTask task;

	MListFailToast(MListFetchTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		Toast.makeText(task.listView.context,
				task.listView.pageResult.result.message, Toast.LENGTH_SHORT).show();
	}

}

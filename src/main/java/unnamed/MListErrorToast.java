/*
 * Shows a short toast with the exception's message on the list view's context; the fetch task
 * posts it to the list's handler.
 */
package unnamed;

import android.widget.Toast;

final class MListErrorToast implements Runnable {

	private MListFetchTask task;
	private Exception error;

	MListErrorToast(MListFetchTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		Toast.makeText(task.listView.context,
				error.getMessage(), Toast.LENGTH_SHORT).show();
	}

}

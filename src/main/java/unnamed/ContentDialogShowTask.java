/*
 * Runnable that creates and shows a dialog from the given builder each time it runs; the view
 * passed in is not stored.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3483468.view.ContentShowView;

public final class ContentDialogShowTask implements Runnable {

	private AlertDialog.Builder builder;

	public ContentDialogShowTask(ContentShowView view, AlertDialog.Builder builder) {
		this.builder = builder;
	}

	@Override
	public final void run() {
		builder.create().show();
	}

}

/*
 * Posted to the UI thread when a module page load throws. It shows a dialog with the exception
 * message, and wires Retry and Exit to listeners that reach the page through the loader field.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.ModulePageView;

final class ModulePageErrorDialogRunnable implements Runnable {
	final ModulePageLoadRunnable loader;
	private Exception error;

	ModulePageErrorDialogRunnable(ModulePageLoadRunnable loader, Exception exception) {
		this.loader = loader;
		this.error = exception;
	}

	public final void run() {
		new AlertDialog.Builder(ModulePageView.getHostActivity(loader.view))
				.setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title)
				.setMessage(error.getMessage()).setPositiveButton(
						R.string.retry, new ErrorDialogRetryListener2(this))
				.setNegativeButton(R.string.exit, new ErrorDialogExitListener(this)).show();
	}
}

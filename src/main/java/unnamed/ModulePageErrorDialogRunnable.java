package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3483468.view.ModulePageView;

final class ModulePageErrorDialogRunnable implements Runnable {
	final ModulePageLoadRunnable loader;
	private Exception error;

	ModulePageErrorDialogRunnable(ModulePageLoadRunnable loader, Exception exception) {
		this.loader = loader;
		this.error = exception;
	}

	/**
	 * The exception message is shown as is. The positive button retries the load, and the negative
	 * one closes the host activity.
	 */
	public final void run() {
		new AlertDialog.Builder(ModulePageView.getHostActivity(loader.view))
				.setIcon(2130837672).setTitle(2131165224)
				.setMessage(error.getMessage()).setPositiveButton(
						2131165223, new ErrorDialogRetryListener2(this))
				.setNegativeButton(2131165275, new ErrorDialogExitListener(this)).show();
	}
}

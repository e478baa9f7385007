/*
 * Retry button of the module page load-error dialog: shows the progress dialog again and runs the
 * view's load runnable on a new background thread.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import cn.ralrotra.client3483468.view.ModulePageView;

final class ErrorDialogRetryListener2 implements OnClickListener {
	private ModulePageErrorDialogRunnable parent;

	ErrorDialogRetryListener2(ModulePageErrorDialogRunnable parent) {
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
		ModulePageView.getProgressDialog(this.parent.loader.view).show();
		new Thread(ModulePageView.getLoadRunnable(this.parent.loader.view)).start();
	}
}

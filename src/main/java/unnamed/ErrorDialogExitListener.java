/*
 * Exit button of the module page load-error dialog: finishes the activity hosting the page view,
 * reached through the dialog's runnable and its loader.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import cn.ralrotra.client3483468.view.ModulePageView;

final class ErrorDialogExitListener implements OnClickListener {
	private ModulePageErrorDialogRunnable parent;

	ErrorDialogExitListener(ModulePageErrorDialogRunnable parent) {
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
		ModulePageView.getHostActivity(this.parent.loader.view).finish();
	}
}

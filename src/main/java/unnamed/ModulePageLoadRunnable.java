/*
 * Loads a module page on a background thread, guarded by the view's loading flag so that
 * overlapping runs return at once. Success calls showContent and dismisses the progress dialog. A
 * failed status is posted to the UI handler as a result runnable, and a thrown exception as an
 * error dialog.
 */
package unnamed;

import cn.ralrotra.client3483468.view.ModulePageView;

public final class ModulePageLoadRunnable implements Runnable {
	final ModulePageView view;

	public ModulePageLoadRunnable(ModulePageView view) {
		this.view = view;
	}

	public final void run() {
		try {
			if (!ModulePageView.isLoading(view)) {
				ModulePageView.setLoading(view, true);
				ModulePageView.setContent(view, ApiClient.loadModuleContent(
						ModulePageView.getHostActivity(view), ModulePageView.getModuleId(view),
						ModulePageView.getCustomFlag(view)));
				if (ModulePageView.getContent(view).status.success) {
					ModulePageView.showContent(view);
					ModulePageView.getProgressDialog(view).dismiss();
				} else {
					ModulePageView.getUiHandler(view).post(new ModulePageResultRunnable(
							this, ModulePageView.getContent(view).status));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

			// Clearing the flag lets Retry start a new load.
			ModulePageView.setLoading(view, false);
			ModulePageView.getProgressDialog(view).dismiss();

			ModulePageView.getUiHandler(view).post(new ModulePageErrorDialogRunnable(this, e));
		}
	}
}

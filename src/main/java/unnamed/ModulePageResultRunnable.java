/*
 * Runs on the UI thread to show a non-success action result from a module page load, using the
 * view reached through the loader.
 */
package unnamed;

import cn.ralrotra.client3483468.view.ModulePageView;

final class ModulePageResultRunnable implements Runnable {
	private ModulePageLoadRunnable loader;
	private ActionResult2 result;

	ModulePageResultRunnable(ModulePageLoadRunnable loader,
			ActionResult2 actionResult) {
		this.loader = loader;
		this.result = actionResult;
	}

	public final void run() {
		loader.view.showActionResult(ModulePageView.getHostActivity(loader.view), result);
	}
}

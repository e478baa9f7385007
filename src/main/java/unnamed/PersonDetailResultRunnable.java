/*
 * Runs on the UI thread to show a non-success status from a person detail load, through the view
 * held by the loader.
 */
package unnamed;

import cn.ralrotra.client3483468.view.PersonDetailPageView;

final class PersonDetailResultRunnable implements Runnable {
	private PersonDetailLoadRunnable loader;
	private ActionResult2 result;

	PersonDetailResultRunnable(PersonDetailLoadRunnable loader,
			ActionResult2 actionResult) {
		this.loader = loader;
		this.result = actionResult;
	}

	public final void run() {
		loader.view.showActionResult(PersonDetailPageView.getHostActivity(loader.view), result);
	}
}

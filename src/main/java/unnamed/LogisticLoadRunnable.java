/*
 * Loads logistics for the selected option on a background thread, closes the view's loading dialog
 * and posts the result to the UI handler for display.
 */
package unnamed;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopLogisticView;

final class LogisticLoadRunnable implements Runnable {
	final LogisticSelectClickListener owner;

	LogisticLoadRunnable(LogisticSelectClickListener logisticSelectEvent) {
		this.owner = logisticSelectEvent;
	}

	public final void run() {
		try {
			LogisticResponse result = ApiClient.getLogistics(
					WeShopLogisticView.getActivity(owner.view), owner.params.actionParam);

			// Dismissed before posting, and the catch branch dismisses it too, so the dialog
			// closes whether the load succeeds or fails.
			WeShopLogisticView.getLoadingDialog(owner.view).dismiss();
			WeShopLogisticView.getUiHandler(owner.view).post(
					new LogisticResultRunnable(this, result));
		} catch (Exception e) {
			// On failure the dialog closes and a message says that the logistics could not be loaded.
			WeShopLogisticView.getLoadingDialog(owner.view).dismiss();
			e.printStackTrace();
			ActionLauncher.showMessage(WeShopLogisticView.getActivity(owner.view), WeShopLogisticView.getActivity(owner.view).getString(R.string.load_failed), null);
		}
	}
}

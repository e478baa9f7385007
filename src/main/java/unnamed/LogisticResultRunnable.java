/*
 * Applies a LogisticResponse to the view: on failure it shows the message and stops; otherwise it
 * fills the package list only the first time and always replaces the track text.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopLogisticView;

/** Shows the order's packages when none are shown yet, and the track of the one loaded, or why not. */
final class LogisticResultRunnable implements Runnable {
	private final LogisticLoadRunnable loader;
	private final LogisticResponse response;

	LogisticResultRunnable(LogisticLoadRunnable loader, LogisticResponse response) {
		this.loader = loader;
		this.response = response;
	}

	@Override
	public void run() {
		WeShopLogisticView view = loader.owner.view;
		if (!response.status.success) {
			ActionLauncher.showMessage(WeShopLogisticView.getActivity(view), response.status.message, response.status);
			return;
		}
		// Only an empty list is filled, so later replies do not add their packages a second time.
		if (WeShopLogisticView.getItems(view).isEmpty()) {
			WeShopLogisticView.getItems(view).addAll(response.packages);
			view.showItems(WeShopLogisticView.getItems(view), WeShopLogisticView.getListLayout(view));
		}
		WeShopLogisticView.getTrackView(view).setText(response.track);
	}
}

/*
 * Second step of the empty-region path: ReceiverAddressNoRegionRunnable posts it to the UI
 * handler, and it reaches the add-address view through task.task.clickListener.view to show its
 * error dialog there.
 */
package unnamed;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopReceiverAddressAddView;

final class ReceiverAddressNoRegionDialogRunnable implements Runnable {
	/**
	 * The runnable that posted this one; only its task chain is used, to find the view.
	 */
	private ReceiverAddressNoRegionRunnable task;

	ReceiverAddressNoRegionDialogRunnable(ReceiverAddressNoRegionRunnable task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// Shows an error dialog with a fixed resource message; this path is reached
		// when the city list came back without data.
		WeShopReceiverAddressAddView.showErrorDialog(this.task.task.clickListener.view,
				WeShopReceiverAddressAddView.getActivity(this.task.task.clickListener.view),
				this.task.task.clickListener.view.getResources().getString(
						R.string.region_list_empty));
		
	}
}

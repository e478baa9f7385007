/*
 * First step of the empty-region path: it takes the view from the city-load task's click listener
 * and posts ReceiverAddressNoRegionDialogRunnable to that view's UI handler.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopReceiverAddressAddView;

final class ReceiverAddressNoRegionRunnable implements Runnable {
	/**
	 * The dialog runnable walks back through this field to reach the view.
	 */
	final ReceiverAddressCityLoadRunnable task;

	ReceiverAddressNoRegionRunnable(ReceiverAddressCityLoadRunnable task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// Posts one more runnable instead of showing the dialog directly, so the message appears
		// one handler turn later.
		WeShopReceiverAddressAddView.getUiHandler(this.task.clickListener.view).post(
				new ReceiverAddressNoRegionDialogRunnable(this));
	}

}

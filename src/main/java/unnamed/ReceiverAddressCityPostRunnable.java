/*
 * Posted to the UI handler when the region list request reports failure. It shows the add view's
 * error dialog with the status message of the failed result.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopReceiverAddressAddView;

final class ReceiverAddressCityPostRunnable implements Runnable {
	private ReceiverAddressCityLoadRunnable task;
	private CityListResult cityInfo;

	ReceiverAddressCityPostRunnable(ReceiverAddressCityLoadRunnable task, CityListResult cityInfo) {
		this.task = task;
		this.cityInfo = cityInfo;
	}
	public final void run() {
		WeShopReceiverAddressAddView.showErrorDialog(this.task.clickListener.view,
				WeShopReceiverAddressAddView.getActivity(this.task.clickListener.view),
				this.cityInfo.status.message); 
	}
}

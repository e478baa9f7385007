/*
 * Posted to the UI handler when adding a new address is rejected. It shows the add view's error
 * dialog with the message from the add result's status.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopReceiverAddressAddView;

final class ReceiverAddressSaveFailRunnable implements Runnable {
	private ReceiverAddressSaveTask task;
	private ReceiverAddResult response;

	ReceiverAddressSaveFailRunnable(ReceiverAddressSaveTask task,
			ReceiverAddResult response) {
		this.task = task;
		this.response = response;
	}

	@Override
	public final void run() {
		WeShopReceiverAddressAddView.showErrorDialog(this.task.click.view,
				WeShopReceiverAddressAddView.getActivity(this.task.click.view),
				this.response.result.message);
	}
}

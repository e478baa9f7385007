/*
 * Posted to the UI handler when updating an existing address is rejected. It shows the add view's
 * error dialog with the message of the ActionResult2.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopReceiverAddressAddView;

final class ReceiverAddressSaveResultRunnable implements Runnable {
	private ReceiverAddressSaveTask task;
	private ActionResult2 result;

	ReceiverAddressSaveResultRunnable(ReceiverAddressSaveTask task,
			ActionResult2 result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopReceiverAddressAddView.showErrorDialog(this.task.click.view,
				WeShopReceiverAddressAddView.getActivity(this.task.click.view),
				this.result.message);
	}
}

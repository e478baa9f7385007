package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3483468.view.WeShopReceiverAddressDetailView;

/**
 * Shows the server's message in a dialog. Building and showing an AlertDialog needs a Looper
 * thread, such as the UI thread.
 */
final class ReceiverDetailErrorDialog implements Runnable {
	
	private ReceiverAddressDetailSubmitTask owner;
	private ActionResult2 message;
	
	ReceiverDetailErrorDialog(ReceiverAddressDetailSubmitTask owner, ActionResult2 message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(WeShopReceiverAddressDetailView.getActivity(owner.listener.view))
		.setIcon(2130837672)
		.setTitle(2131165224)
		.setMessage(message.message)
		.setNeutralButton(2131165225, new NoOpDialogListener(WeShopReceiverAddressDetailView.getActivity(owner.listener.view)))
		.show();
	}
}

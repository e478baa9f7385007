/*
 * Shows the submit result's message in an alert with a single close button on the detail view's
 * activity. It is a Runnable so it can be posted to the UI thread, and it reaches the view through
 * owner.listener.view.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopReceiverAddressDetailView;

final class ReceiverDetailErrorDialog implements Runnable {
	
	private ReceiverAddressDetailSubmitTask owner;
	private ActionResult2 result;
	
	ReceiverDetailErrorDialog(ReceiverAddressDetailSubmitTask owner, ActionResult2 result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(WeShopReceiverAddressDetailView.getActivity(owner.listener.view))
		.setIcon(R.drawable.dialog_icon)
		.setTitle(R.string.dialog_title)
		.setMessage(result.message)
		.setNeutralButton(R.string.close, new NoOpDialogListener(WeShopReceiverAddressDetailView.getActivity(owner.listener.view)))
		.show();
	}
}

/*
 * On click, shows the detail view's progress dialog and starts ReceiverAddressDetailSubmitTask on
 * a new thread; the task dismisses the dialog when it finishes or throws.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopReceiverAddressDetailView;

public final class ReceiverAddressDetailSubmitClickListener implements View.OnClickListener {
	
	final WeShopReceiverAddressDetailView view;

	public ReceiverAddressDetailSubmitClickListener(
			WeShopReceiverAddressDetailView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		WeShopReceiverAddressDetailView.getProgressDialog(this.view).show(); 
        new Thread(new ReceiverAddressDetailSubmitTask(this)).start();
	}

}

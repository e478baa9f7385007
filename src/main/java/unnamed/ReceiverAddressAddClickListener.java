/*
 * On click, shows the add-address view's progress dialog and starts
 * ReceiverAddressCityLoadRunnable on a new thread, which loads the region list and closes that
 * dialog.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopReceiverAddressAddView;

public final class ReceiverAddressAddClickListener implements View.OnClickListener {
	final WeShopReceiverAddressAddView view;

	public ReceiverAddressAddClickListener(WeShopReceiverAddressAddView addressAddView) {
		this.view = addressAddView;
	}

	@Override
	public final void onClick(View v) {
		this.view.progressDialog.show();
		new Thread(new ReceiverAddressCityLoadRunnable(this)).start();
	}

	
}

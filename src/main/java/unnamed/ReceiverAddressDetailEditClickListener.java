/*
 * Opens the editor for the address shown in the detail view. It builds a BaseActivity intent with
 * IsModify set to true, the current ReceiverInfo and an ActionItem of type 213, then starts it for
 * a result with the shared request code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.view.WeShopReceiverAddressDetailView;

public final class ReceiverAddressDetailEditClickListener implements View.OnClickListener {
	
	private WeShopReceiverAddressDetailView view;

	public ReceiverAddressDetailEditClickListener(WeShopReceiverAddressDetailView receiverAddressDetailView) {
		this.view = receiverAddressDetailView;
	}

	@Override
	public final void onClick(View v) {
		WeShopReceiverAddressDetailView.getProgressDialog(this.view).show();
		Intent intent = new Intent(WeShopReceiverAddressDetailView.getActivity(this.view),
				BaseActivity.class);
		intent.putExtra("IsModify", true);
		intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiverInfo(this.view));
		ActionItem item = new ActionItem();
		item.actionType = 213;
		intent.putExtra("ActionItem", item);
		WeShopReceiverAddressDetailView.getActivity(this.view).startActivityForResult(intent,
				ActionLauncher.REQUEST_CODE);
		// startActivityForResult returns without waiting, so the dialog closes before the editor
		// appears.
		WeShopReceiverAddressDetailView.getProgressDialog(this.view).dismiss();
	}

}

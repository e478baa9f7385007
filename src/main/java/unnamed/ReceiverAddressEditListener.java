/*
 * Opens the editor for one receiver address. It starts BaseActivity for a result, passing the
 * chosen ReceiverInfo and an ActionItem of type 200004.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.view.WeShopReceiverAddressMgtView;

/**
 * 地址编辑
 *
 */
final class ReceiverAddressEditListener implements View.OnClickListener {
	
	private ReceiverAddressAdapter adapter;
	
	private int position;
	
	ReceiverAddressEditListener(ReceiverAddressAdapter receiverAddressAdapter, int position) {
		this.adapter = receiverAddressAdapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// startActivityForResult returns at once, so the progress dialog is dismissed right after
		// and shows only briefly.
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.addressView).show();
		Intent intent = new Intent(adapter.activity,
				BaseActivity.class);
		// The address is read from the view's list at click time, using the stored position.
		intent.putExtra("ReceiverInfo",
				WeShopReceiverAddressMgtView.getReceiverList(adapter.addressView).receivers
						.get(position));
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 200004;
		intent.putExtra("ActionItem", actionItem);
		adapter.activity.startActivityForResult(intent,
				ActionLauncher.REQUEST_CODE);
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.addressView).dismiss();
	}
}

/*
 * Ends address selection. The tapped ReceiverInfo goes back to the calling screen under result
 * code 10002, and this screen finishes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.view.WeShopReceiverAddressMgtView;

/**
 * 收货地址--选择,回传结果
 *
 */
final class ReceiverAddressSelectListener implements View.OnClickListener{

	private ReceiverAddressAdapter adapter;
	
	private int position;
	
	ReceiverAddressSelectListener(ReceiverAddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.addressView).show();
		Intent intent = new Intent();
		intent.putExtra("ReceiverInfo",
				WeShopReceiverAddressMgtView.getReceiverList(adapter.addressView).receivers
						.get(position));
		adapter.activity.setResult(10002, intent);
		// finish() only schedules the close, so the dismiss below still runs on this instance.
		adapter.activity.finish();
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.addressView).dismiss();
	}

}

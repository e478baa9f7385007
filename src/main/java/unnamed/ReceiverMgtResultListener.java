/*
 * Reloads the address list when a screen started with ActionLauncher.REQUEST_CODE, such as the one
 * the add button opens, returns result code 10003; other results are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3483468.view.WeShopReceiverAddressMgtView;

public final class ReceiverMgtResultListener implements ActivityResultListener {
	
	private WeShopReceiverAddressMgtView mgtView = null;
	
	public ReceiverMgtResultListener(WeShopReceiverAddressMgtView view) {
		this.mgtView = view;
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == ActionLauncher.REQUEST_CODE && resultCode == 10003){
			//刷新收货人地址列表
			WeShopReceiverAddressMgtView.reloadAddressList(mgtView);
		}
	}
}

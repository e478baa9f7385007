/*
 * Fetches the receiver addresses from the server. On success with data, it stores them and
 * refreshes the list; on a failed status, it shows the server's message in an alert built on the
 * UI thread.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopReceiverAddressMgtView;

public final class ReceiverMgtLoadTask implements Runnable {
	
	private WeShopReceiverAddressMgtView mgtView = null;
	
	public ReceiverMgtLoadTask(WeShopReceiverAddressMgtView view) {
		this.mgtView = view;
	}
	
	@Override
	public final void run() {
		try{
			//请求服务器API获取收货地址信息
			ReceiverAddress result = ApiClient.getReceiverAddresses(WeShopReceiverAddressMgtView.getActivity(mgtView));
			//判断请求访问是否成功
			if(result.status.success==true){
				//判断是否有返回的数据
				if(result.hasData==true){
					//保存返回的收货地址列表信息
					WeShopReceiverAddressMgtView.setAddressResult(mgtView, result);
					// Runs only when the response both succeeded and reports data; a successful
					// response with no data leaves the stored result and the list untouched.
					WeShopReceiverAddressMgtView.updateAddressList(mgtView);
				}
			}else{
				// A dialog needs a thread with a Looper: it is built on the UI thread.
				WeShopReceiverAddressMgtView.getActivity(mgtView).runOnUiThread(() -> new AlertDialog.Builder(WeShopReceiverAddressMgtView.getActivity(mgtView))
				.setIcon(R.drawable.dialog_icon)
				.setTitle(R.string.dialog_title)
				.setMessage(result.status.message)
				.setNeutralButton(R.string.close, new NoOpDialogListener(WeShopReceiverAddressMgtView.getActivity(mgtView)))
				.show());
			}
		}catch(Exception e){
			// Any exception, including one from a null response, is only printed, and no dialog
			// appears.
			e.printStackTrace();
		}
	}

}

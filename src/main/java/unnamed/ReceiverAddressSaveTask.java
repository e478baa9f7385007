/*
 * Sends the form's ReceiverInfo to the server on a worker thread, taking one of two paths chosen
 * by isModify. A new address is sent as URL query parameters to the WsReceiverAdd page; on success
 * the returned id is stored and the info is returned with result code 10003. An existing address
 * goes through ApiClient.updateReceiver and is returned with 10001. In both cases the activity
 * then finishes. Rejected results post an error runnable to the UI handler, an exception shows the
 * load_failed message, and the progress dialog is dismissed on every path.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class ReceiverAddressSaveTask implements Runnable {
	final ReceiverAddressSaveClickListener click;

	ReceiverAddressSaveTask(ReceiverAddressSaveClickListener click) {
		this.click = click;
	}

	@Override
	public final void run() {
		try {
			if (!WeShopReceiverAddressAddView.isModify(this.click.view)) {
				BaseActivity activity = WeShopReceiverAddressAddView.getActivity(this.click.view);
				ReceiverInfo info = WeShopReceiverAddressAddView.getReceiverInfo(this.click.view);
				// Only postCode, address, receiverName and mobileNumber go through URLEncoder. The
				// region ids, area code, phone fields and the default flag are appended in their
				// plain string form.
				String paramStr = "Province="
						+ info.provinceId
						+ "&City="
						+ info.cityId
						+ "&District="
						+ info.districtId
						+ "&postCode="
						+ URLEncoder.encode(info.postCode)
						+ "&address="
						+ URLEncoder.encode(info.address)
						+ "&receiverName="
						+ URLEncoder.encode(info.receiverName)
						+ "&mobileNumber="
						+ URLEncoder.encode(info.mobileNumber)
						+ "&areaCode="
						+ info.areaCode
						+ "&phoneNumber="
						+ info.phoneNumber
						+ "&phoneExt="
						+ info.phoneExt
						+ "&IsDefault=" + info.isDefault;
				// Built from the server base, the page path with the configured extension, "?",
				// the query, and then AppConfig's common parameters appended directly.
				String url = AppConfig.getServerUrl(activity, "")
						+ "/weshop/user/WsReceiverAdd." + AppConfig.pageExtension + "?"
						+ paramStr + AppConfig.getCommonParams(activity);
				ReceiverAddResult receiverAddResult = new ReceiverAddResult(
						HttpClient.request(activity, url, 0, true, false));
				if (receiverAddResult.result.success) {
					Intent intent = new Intent();
					// The new id from the server is written into the info before the info goes
					// into the result intent, so the caller receives it.
					WeShopReceiverAddressAddView.getReceiverInfo(this.click.view).id = receiverAddResult.receiverId;
					intent.putExtra("ReceiverInfo",
							WeShopReceiverAddressAddView.getReceiverInfo(this.click.view));
					WeShopReceiverAddressAddView.getActivity(this.click.view).setResult(10003, intent);
					WeShopReceiverAddressAddView.getActivity(this.click.view).finish();
				} else {
					WeShopReceiverAddressAddView.getUiHandler(this.click.view).post(
							new ReceiverAddressSaveFailRunnable(this, receiverAddResult));
				}
			} else {
				ActionResult2 result = ApiClient
						.updateReceiver(WeShopReceiverAddressAddView
								.getActivity(this.click.view),
								WeShopReceiverAddressAddView
										.getReceiverInfo(this.click.view));
				if (result.success) {
					Intent intent = new Intent();
					intent.putExtra("ReceiverInfo",
							WeShopReceiverAddressAddView.getReceiverInfo(this.click.view));
					// A different result code from the add path, so the caller can tell an edit
					// from a new address.
					WeShopReceiverAddressAddView.getActivity(this.click.view).setResult(10001, intent);
					WeShopReceiverAddressAddView.getActivity(this.click.view).finish();
				} else {
					WeShopReceiverAddressAddView.getUiHandler(this.click.view).post(
							new ReceiverAddressSaveResultRunnable(this, result));
				}
			}
			this.click.view.progressDialog.dismiss();
		} catch (Exception exception) {
			this.click.view.progressDialog.dismiss();
			exception.printStackTrace();
			// Called from this worker thread directly, while the error dialogs above are posted to
			// the UI handler.
			ActionLauncher.showMessage(WeShopReceiverAddressAddView.getActivity(this.click.view),
					WeShopReceiverAddressAddView.getActivity(this.click.view).getString(R.string.load_failed), null);
		}
	}
}

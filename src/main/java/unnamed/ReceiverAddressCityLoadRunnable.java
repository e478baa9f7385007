/*
 * Runs on a worker thread to fetch the region list through ApiClient.getCityList and decide what
 * comes next. A failed status posts ReceiverAddressCityPostRunnable to the UI handler to show the
 * error. A result with children starts BaseActivity for a result, passing the list and level 0.
 * Any other result posts ReceiverAddressNoRegionRunnable. The progress dialog shown by
 * ReceiverAddressAddClickListener is dismissed on every path, including an exception.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.view.WeShopReceiverAddressAddView;

final class ReceiverAddressCityLoadRunnable implements Runnable {
	final ReceiverAddressAddClickListener clickListener;

	ReceiverAddressCityLoadRunnable(ReceiverAddressAddClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public final void run() {
		try {
			CityListResult result = ApiClient.getCityList(
					WeShopReceiverAddressAddView.getActivity(this.clickListener.view), 1);
			if (!result.status.success) {
				WeShopReceiverAddressAddView.getUiHandler(this.clickListener.view).post(
						new ReceiverAddressCityPostRunnable(this, result));
			} else if (result.hasChildren) {
				Intent intent = new Intent(WeShopReceiverAddressAddView.getActivity(clickListener.view),
						BaseActivity.class);
				Bundle info = new Bundle();
				// The whole result object is passed as a serializable extra, so the started page
				// receives the list without loading it again.
				info.putSerializable("cityListInfo", result);
				info.putInt("level", 0);
				intent.putExtras(info);
				ActionItem actionItem = new ActionItem();
				actionItem.actionType = 200005;
				intent.putExtra("ActionItem", actionItem);
				// ActionLauncher.REQUEST_CODE is the code that ReceiverAddressAddResultListener
				// checks when the pick comes back.
				WeShopReceiverAddressAddView.getActivity(this.clickListener.view)
						.startActivityForResult(intent, ActionLauncher.REQUEST_CODE);
			} else {
				WeShopReceiverAddressAddView.getUiHandler(this.clickListener.view).post(new ReceiverAddressNoRegionRunnable(this));
			}

			this.clickListener.view.progressDialog.dismiss();
		} catch (Exception exception) {
			this.clickListener.view.progressDialog.dismiss();
			exception.printStackTrace();
		}
	}
}

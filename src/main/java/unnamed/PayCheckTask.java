/*
 * Asks the server on a worker thread whether the activity's order has been paid, sending TID and
 * TIDs with the common parameters. A successful, paid reply posts PayResultRunnable to the
 * activity's handler. Any other reply posts PayFailRunnable, so both reactions run on the
 * handler's thread rather than this one.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.WeShopPayActivity;

final class PayCheckTask implements Runnable {

	final PayCheckListener listener;
	final DialogInterface  dialog;

	PayCheckTask(PayCheckListener listener, DialogInterface dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		try {
			WeShopPayActivity activity = listener.activity;

			long   tid  = WeShopPayActivity.getTid(listener.activity);
			String tids = WeShopPayActivity.getTids(listener.activity);
			String url = AppConfig.getServerUrl(activity, "")+
					"/weshop/order/WsOrderPayCheck."+
					AppConfig.pageExtension+
					"?TID="+tid+"&TIDs="+tids+
					AppConfig.getCommonParams(activity);

			PayCheckResult result = new PayCheckResult(HttpClient.request(activity, url, 0, true, false));

			// Both flags must hold; a successful request that reports the order as unpaid still
			// goes to PayFailRunnable.
			if (result.status.success && result.paid) {
				WeShopPayActivity.getHandler(listener.activity).post(new PayResultRunnable(this));
			} else {
				WeShopPayActivity.getHandler(listener.activity).post(new PayFailRunnable(this));
			}
		} catch (Exception e) {
			// A failure is logged and says that the check could not be made.
			e.printStackTrace();
			ActionLauncher.showMessage(listener.activity, listener.activity.getString(R.string.load_failed), null);
		}
	}

}

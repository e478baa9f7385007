/*
 * Fetches payment details for an order off the UI thread, then starts the chosen payment flow.
 * doInBackground stores the PayResponse in PaylistActivity and reports whether it succeeded.
 * onPostExecute passes the stored orderInfo to AlpayTransmitter with the pay handler for type 1,
 * or to OrderChecker.startPay for type 2. Any other pay type, or a failed query, starts nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.ralrotra.client3483468.PaylistActivity;
import cn.ralrotra.client3483468.R;

/**
 * 获取支付信息并发起支付
 * 
 *
 */
public final class PayTask extends AsyncTask<Object, Object, Boolean> {
	 final PaylistActivity activity;
	 private ActionItem order;
	 private Context context;
	 private int payType;

	 public PayTask(PaylistActivity activity, ActionItem order,
	 Context context, int pay_type) {
	 this.activity = activity;
	 this.order = order;
	 this.context = context;
	 this.payType = pay_type;
	 }
	
	@Override
	protected final Boolean doInBackground(Object... params) {
		return queryPayment();
	}

	@Override
	protected final void onPostExecute(Boolean result) {
	// A false result skips the payment step and leaves the current progress dialog untouched.
	if (result) {
		try {

			switch (payType) {

			// 支付宝客户端支付
			case 1:

			AlpayTransmitter alpay_transmitter = new AlpayTransmitter();
				// When pay returns true, the current progress dialog is replaced by one showing
				// checking_order_text, which is stored through setProgressDialog.
				if (alpay_transmitter.pay(
				PaylistActivity.getPayResponse(activity).orderInfo,
				PaylistActivity.getPayHandler(activity), 1,
				activity)) {

				activity.hideProgress();
				PaylistActivity.setProgressDialog(activity, ApiClient
				.showProgress(activity,
				null,
				activity.getString(
				R.string.checking_order_text),
				false));
				}
	
				break;

				case 2:
					 
				activity.hideProgress();
				String order_id = PaylistActivity.getPayResponse(activity).orderInfo;
				// The orderInfo string is passed as the order id, together with the fixed argument
				// "00".
				int wap_result = OrderChecker.startPay(activity, null, null,
				order_id, "00");
	
				// A non-zero result asks the user whether the payment went through: yes closes the
				// pay list with its result, no only closes the question. A zero result shows nothing more.
				if (wap_result != 0) {
	
					AlertDialog.Builder builder = new AlertDialog.Builder(
					activity);
	
					builder.setIcon(R.drawable.commit_warn_icon)
				.setTitle(R.string.dialog_title)
				.setMessage(R.string.pay_result_quest)
				.setPositiveButton(
				R.string.if_positive_key,
				new PayDismissListener(activity))
				.setNegativeButton(
				R.string.if_negative_key,
				null);
	
					AlertDialog alertDialog = builder
				.create();
	
					alertDialog.show();
	
				}
	
				break;
			 }
		} catch (final Exception e) {
		// Any exception while starting payment becomes a short pay_error toast.
		Toast.makeText(activity, R.string.pay_error,
		Toast.LENGTH_SHORT).show();
		}
	
		}
	
		super.onPostExecute(result);
	}
	
		private Boolean queryPayment() {
		boolean result = false;
		
		try {
	
			// siteId selects the server base. The order's actionId, sourceId, zid, extraParams,
			// pay type and uiControl follow as query text.
			String payUrl = AppConfig.getServerUrl(context, order.siteId)
					+ "/pay/PayGet." + AppConfig.pageExtension + "?ActionID=" + order.actionId + "&SourceID="
					+ order.sourceId + "&ZID=" + order.zid
					+ order.extraParams + "&PayType="
					+ payType + "&UIControl=" + order.uiControl 
					+ AppConfig.getCommonParams(context);
	
			// cacheTime is passed through, and the flag is true for any cacheTime of 0 or more, so
			// -1 gives false.
			PayResponse response = new PayResponse(HttpClient.request(context, payUrl,
					order.cacheTime, order.cacheTime >= 0, false));
			PaylistActivity.setPayResponse(activity, response);
			if (PaylistActivity.getPayResponse(activity).status.success) {
				result = true;
			}
	
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		// Exceptions leave the result false, which onPostExecute treats the same as a refused
		// query.
		return result;
	}
}

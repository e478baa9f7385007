/*
 * Handles payment result messages, acting only on what 1 with msg.obj as the raw status text. It
 * closes the progress display and extracts the resultStatus value. It then shows an alert, or
 * finishes with a result and opens BaseActivity with buyok true, or shows an error string looked
 * up from the status.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.WeShopPayActivity;

public final class PayResultHandler2 extends Handler {

	private WeShopPayActivity activity;

	public PayResultHandler2(WeShopPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			String statusinfo = (String)msg.obj;

			switch(msg.what) {
			case 1:
				activity.closeProgress();

				try {
					String resultStatus;
					// Takes the text from just after resultStatus= up to and including the next
					// closing brace, so resultStatus={9000}; yields {9000}; a missing brace makes
					// substring throw and the inner catch shows the raw text.
					int sIndex = statusinfo.indexOf("resultStatus=");
					sIndex += "resultStatus=".length();
					int eIndex = statusinfo.indexOf("}", sIndex);
					resultStatus = statusinfo.substring(sIndex, eIndex + 1);

					AlpayResponse result = new AlpayResponse(statusinfo);

					// A checkSign value of 1 shows an alert and takes precedence over the
					// status.
					if (result.checkSign(WeShopPayActivity.getPayParams(activity).signKey) == 1) {
						ApiClient.showAlert(activity,
								activity.getString(R.string.dialog_title),
								activity.getResources().getString(
										R.string.alpay_pay_success),
								android.R.drawable.ic_dialog_alert);
					} else if (resultStatus.equals("{9000}")) {
						// A starting result code of 60235 is passed back unchanged; any other
						// becomes RESULT_FIRST_USER.
						if (WeShopPayActivity.getResultCode(activity) != 60235) {
							activity.setResult(Activity.RESULT_FIRST_USER);
						} else {
							activity.setResult(60235);
						}
						activity.finish();

						Intent intent = new Intent(activity.getBaseContext(), BaseActivity.class);
						ActionItem item = new ActionItem();
						item.actionType = 200003;
						intent.putExtra("buyok", true);

						intent.putExtra("toUID", WeShopPayActivity.getToUid(activity));
						intent.putExtra("ActionItem", item);
						activity.startActivityForResult(intent, ActionLauncher.REQUEST_CODE);
					} else {
						// The braces are stripped to build the resource name, so {123} looks up
						// alpay_error_123; an unknown name gives id 0, getString throws, and the
						// catch shows the raw text.
						ApiClient.showAlert(activity,
								activity.getString(R.string.dialog_title),
								activity.getString(activity.getResources()
										.getIdentifier(
												"alpay_error_"+resultStatus.substring(1, resultStatus.length()-1),
												"string",
												activity.getPackageName())),
								R.drawable.pay_alert_icon);
					}
				} catch (Exception e) {
					e.printStackTrace();
					ApiClient.showAlert(activity,
							activity.getString(R.string.dialog_title),
							statusinfo,
							R.drawable.pay_alert_icon);
				}
				break;
			}
			super.handleMessage(msg);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

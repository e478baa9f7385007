/*
 * Receives the payment callback message on the handler's thread. Only a message whose what is 1 is
 * acted on: it hides the progress and checks the signature against the stored pay response's key.
 * It then reads resultStatus, closing the pay list on {9000} or showing a matching error string
 * for any other code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3483468.PaylistActivity;
import cn.ralrotra.client3483468.R;

/**
 * 支付宝支付结果
 * 
 *
 */
public final class PayResultHandler extends Handler {
	private PaylistActivity activity;
	
	public PayResultHandler(PaylistActivity activity){	
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		try {
			String result = (String) msg.obj;
			switch (msg.what) {
				// 支付宝处理结果
				case 1: {
					activity.hideProgress();
					try {
						String strStatus = "resultStatus=";
	
						// Takes the text after resultStatus= up to and including the next closing
						// brace. For example, text containing resultStatus={9000}; yields {9000}.
						int indexStart = result.indexOf(strStatus);
	
						String strStatusCode = result.substring(indexStart
								+ strStatus.length(), result.indexOf("}",
								indexStart + strStatus.length()) + 1);
						AlpayResponse alpay_response = new AlpayResponse(result);
						// A checkSign value of 1 shows the success alert and breaks out of the
						// switch before the status code is checked.
						if (alpay_response.checkSign(PaylistActivity.getPayResponse(activity).signKey) == 1) {
							ApiClient.showAlert(activity, activity
									.getString(R.string.dialog_title), activity
									.getResources().getString(
											R.string.alpay_pay_success), android.R.drawable.ic_dialog_alert);
							break;	
						}

						if (strStatusCode.equals("{9000}")) {
							activity.setResult(activity.actionItem.uiControl);
							activity.finish();
						} else {
							// The braces are stripped to name a string resource, so {123} looks up
							// alpay_error_123. If that resource is missing, getString throws and
							// the catch below shows the raw result.
							ApiClient.showAlert(activity, activity.getString(R.string.dialog_title), activity
									.getString(activity
											.getResources()
											.getIdentifier(
													"alpay_error_"
															+ strStatusCode
																	.substring(
																			1,
																			strStatusCode
																					.length() - 1),
													"string",
													activity.getPackageName())),
									R.drawable.icon);
						}
					} catch (Exception e) {
						e.printStackTrace();
						ApiClient.showAlert(activity,  activity.getString(R.string.dialog_title), result,
								R.drawable.icon);
					}
					break;
				}
				default:
					break;
			}
			super.handleMessage(msg);	
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Yes button of the payment result question. It dismisses the dialog, hands the order's uiControl
 * value back as the activity result, and closes the pay list.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3483468.PaylistActivity;

/**
 * 支付后确认关闭对话框并返回
 * 
 *
 */
public final class PayDismissListener implements DialogInterface.OnClickListener {

	private PaylistActivity activity;

	public PayDismissListener(PaylistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
		activity.setResult(activity.actionItem.uiControl);
		activity.finish();
	}
}

/*
 * Handles the submit button of the coupon code dialog. A non-empty entry is handed to
 * MyCouponActivity.drawCoupon, and the dialog is dismissed whether or not anything was entered.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3483468.MyCouponActivity;

/**
 * 优惠券兑换点击事件
 * 
 *
 */
public final class CouponCodeSubmitListener implements View.OnClickListener{
	private Dialog dialog;
	private EditText input;
	private MyCouponActivity activity;
	
	public CouponCodeSubmitListener(MyCouponActivity activity, EditText input, Dialog dialog) {
		this.activity = activity;
		this.input = input;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		// An empty field skips the draw call entirely, so no request is started and only the
		// dismiss below runs.
		if (input.getText().length() > 0 && !input.getText().equals("")) {
			MyCouponActivity.drawCoupon(activity, input.getText().toString());
		}
		dialog.dismiss();
	}
}

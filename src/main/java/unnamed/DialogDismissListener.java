/*
 * Closes the given dialog on click. The constructor takes an activity but keeps only the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3483468.MyCouponActivity;

/**
 * 优惠券兑换点击事件2
 *
 *
 */
public final class DialogDismissListener implements View.OnClickListener{
	private Dialog dialog;

	public DialogDismissListener(MyCouponActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		dialog.dismiss();
	}
}

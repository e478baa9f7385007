/*
 * Closes the given dialog and then reloads the coupon activity, so one click both hides the dialog
 * and refreshes what lies behind it.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3483468.MyCouponActivity;

public final class DismissCouponClickListener implements View.OnClickListener {
	private MyCouponActivity activity;
	private Dialog dialog;
	
	public DismissCouponClickListener(MyCouponActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
		MyCouponActivity.reload(activity);
	}
}

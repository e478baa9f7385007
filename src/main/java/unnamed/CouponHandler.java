/*
 * Handles messages for the coupon activity: what == 1, which the accept and reject tasks send on
 * success, reloads it. Every message then goes to the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3483468.MyCouponActivity;

public final class CouponHandler extends Handler {
	private MyCouponActivity activity;
	
	public CouponHandler(MyCouponActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(final Message msg) {
		if (msg.what == 1) {
			MyCouponActivity.reload(activity);
		}
		super.handleMessage(msg);
	}
}

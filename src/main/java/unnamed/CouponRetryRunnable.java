/*
 * Calls MyCouponActivity.loadCoupons for the stored activity on each run, just as
 * CouponRefreshTask does.
 */
package unnamed;

import cn.ralrotra.client3483468.MyCouponActivity;

/**
 * 重试回调
 * 
 *
 */
public final class CouponRetryRunnable implements Runnable {

	private MyCouponActivity activity;

	public CouponRetryRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MyCouponActivity.loadCoupons(activity);
	}
}

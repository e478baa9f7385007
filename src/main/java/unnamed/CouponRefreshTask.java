/*
 * Calls MyCouponActivity.loadCoupons for the stored activity each time it runs, the same call
 * CouponRetryRunnable makes.
 */
package unnamed;

import cn.ralrotra.client3483468.MyCouponActivity;

/**
 * 刷新管理类
 * 
 *
 */
public final class CouponRefreshTask implements Runnable {
	private MyCouponActivity activity;

	public CouponRefreshTask(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MyCouponActivity.loadCoupons(activity);
	}
}

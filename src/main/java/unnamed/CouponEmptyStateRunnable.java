/*
 * Does the same empty-state switch as CouponEmptyRunnable, but CouponPageLoadRunnable posts it
 * when paging leaves the coupon list null or empty.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.MyCouponActivity;

final class CouponEmptyStateRunnable implements Runnable{

	private CouponPageLoadRunnable loader;

	CouponEmptyStateRunnable(CouponPageLoadRunnable loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		MyCouponActivity.getCouponListView(loader.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(loader.activity).setVisibility(View.VISIBLE);					
	}
}

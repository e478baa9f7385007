/*
 * Switches the coupon screen to its empty state after CouponLoadRunnable finds no coupons, hiding
 * the list view and showing the empty view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.MyCouponActivity;

final class CouponEmptyRunnable implements Runnable{
	private CouponLoadRunnable loader;
	CouponEmptyRunnable(CouponLoadRunnable loader){
		this.loader = loader;
	}
	@Override
	public final void run() {
		MyCouponActivity.getCouponListView(loader.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(loader.activity).setVisibility(View.VISIBLE);
	}
}

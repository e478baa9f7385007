/*
 * Shows the coupons that CouponLoadRunnable loaded. It makes the list visible and hides the empty
 * view, then binds a fresh CouponAdapter over the activity's current coupon list.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.MyCouponActivity;

final class CouponListShowRunnable implements Runnable{
	private CouponLoadRunnable loader;
	CouponListShowRunnable(CouponLoadRunnable loader){
		this.loader = loader;
	}
	
	@Override
	public final void run() {
		MyCouponActivity.getCouponListView(loader.activity).setVisibility(View.VISIBLE);
		MyCouponActivity.getEmptyView(loader.activity).setVisibility(View.GONE);
		// Each run builds a new adapter over the list stored by setCouponList, replacing any
		// earlier adapter.
		MyCouponActivity.getCouponListView(loader.activity).setAdapter(new CouponAdapter(loader.activity, MyCouponActivity.getActivityContext(loader.activity), MyCouponActivity.getCouponList(loader.activity))); 
	}
}

/*
 * CouponPageLoadRunnable posts this when the merged coupon list has entries; it asks
 * MyCouponActivity.showCouponList to redraw the list on the handler's thread.
 */
package unnamed;

import cn.ralrotra.client3483468.MyCouponActivity;

final class CouponListRefreshRunnable implements Runnable{
	private CouponPageLoadRunnable loader;
	CouponListRefreshRunnable(CouponPageLoadRunnable loader){
		this.loader = loader;
	}
	
	@Override
	public final void run() {
		MyCouponActivity.showCouponList(loader.activity);	
	}

}

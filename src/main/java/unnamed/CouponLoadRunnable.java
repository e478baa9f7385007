/*
 * Fetches the user's whole coupon list on a background thread using the ft=-2 query. It stores the
 * list in the activity, then posts CouponListShowRunnable or CouponEmptyRunnable to the handler.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3483468.MyCouponActivity;

/**
 * 加载优惠券内容
 * 
 *
 */
public final class CouponLoadRunnable implements Runnable {
	final MyCouponActivity activity;
	
	public CouponLoadRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}
		
	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getActivityContext(activity);
			String url = AppConfig.getServerUrl(context, "") + "/weshop/coupon/wsusercouponlist.json?ft=-2"
					+ AppConfig.getCommonParams(context);			
			CouponListResponse response = new CouponListResponse(HttpClient.request(context, url, 0, true, false));
			// A failed status or any exception posts nothing, so the screen keeps whatever it
			// showed before.
			if (response.status.success) {
				MyCouponActivity.setCouponList(activity, response.coupons);
				// The null check covers a response with no coupons field as well as one with an
				// empty list.
				if (MyCouponActivity.getCouponList(activity) != null && MyCouponActivity.getCouponList(activity).size() > 0) {
					MyCouponActivity.getHandler(activity).post(new CouponListShowRunnable(this));					
				} else {
					MyCouponActivity.getHandler(activity).post(new CouponEmptyRunnable(this));					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

package unnamed;

import android.content.Context;

import cn.ralrotra.client3483468.MyCouponActivity;

/**
 * 兑换优惠券
 * 
 *
 */
public final class CouponDrawRunnable implements Runnable {
	/**
	 * Redeems a coupon code and reports success or failure on the activity handler.
	 */
	final MyCouponActivity activity;
	private String code;
	
	public CouponDrawRunnable(MyCouponActivity activity, String code) {
		this.activity = activity;
		this.code = code;
	}
	
	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getActivityContext(activity);
			String code = this.code;
			String draw_url = AppConfig.getServerUrl(context, "") + "/weshop/coupon/WsDrawCoupon.json?key="
					+ code + AppConfig.getCommonParams(context);
			CouponDrawResponse response = new CouponDrawResponse(HttpClient.request(context, draw_url, 0, true, false));
			// Each result runnable dismisses the progress dialog. An exception posts nothing.
			if (response.status.success) {
				MyCouponActivity.getHandler(activity).post(new CouponDrawSuccessRunnable(this, response));
			} else {
				MyCouponActivity.getHandler(activity).post(new CouponDrawFailRunnable(this, response));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

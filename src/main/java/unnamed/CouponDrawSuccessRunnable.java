/*
 * Runs on the coupon screen's handler after a successful draw. It dismisses the progress dialog,
 * then hands the parsed coupon to MyCouponActivity.showDrawnCoupon.
 */
package unnamed;

import cn.ralrotra.client3483468.MyCouponActivity;

final class CouponDrawSuccessRunnable implements Runnable{
	private CouponDrawRunnable drawRunnable;
	private CouponDrawResponse response;
	CouponDrawSuccessRunnable(CouponDrawRunnable drawRunnable, CouponDrawResponse response){
		this.drawRunnable = drawRunnable;
		this.response = response;
	}
	
	@Override
	public final void run() {
		MyCouponActivity.getProgressDialog(drawRunnable.activity).dismiss();						
		MyCouponActivity.showDrawnCoupon(drawRunnable.activity, response.coupon);
	}
}

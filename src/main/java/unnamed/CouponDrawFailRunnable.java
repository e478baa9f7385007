/*
 * Runs on the coupon screen's handler after a refused draw. It dismisses the progress dialog and
 * shows the server's status message from the parsed response as a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3483468.MyCouponActivity;

final class CouponDrawFailRunnable implements Runnable{
	private CouponDrawRunnable drawRunnable;
	private CouponDrawResponse response;
	CouponDrawFailRunnable(CouponDrawRunnable drawRunnable, CouponDrawResponse response){
		this.drawRunnable = drawRunnable;
		this.response = response;
	}
	
	@Override
	public final void run() {
		MyCouponActivity.getProgressDialog(drawRunnable.activity).dismiss();						
		Toast.makeText(MyCouponActivity.getActivityContext(drawRunnable.activity), response.status.message, Toast.LENGTH_SHORT).show();
	}
}

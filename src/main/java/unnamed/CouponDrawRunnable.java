/*
 * Redeems a typed coupon code on a background thread. It builds the WsDrawCoupon request from the
 * URL-encoded code plus the common parameters and parses the reply, then posts a success or
 * failure runnable to the activity's handler so the UI work happens there.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import cn.ralrotra.client3483468.MyCouponActivity;
import cn.ralrotra.client3483468.R;

/**
 * 兑换优惠券
 * 
 *
 */
public final class CouponDrawRunnable implements Runnable {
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
			// Uri.encode keeps spaces or ampersands in the code from breaking the query string, so
			// a code "A B" is sent as A%20B.
			String url = AppConfig.getServerUrl(context, "") + "/weshop/coupon/WsDrawCoupon.json?key="
					+ Uri.encode(code) + AppConfig.getCommonParams(context);
			CouponDrawResponse response = new CouponDrawResponse(HttpClient.request(context, url, 0, true, false));
			// Each result runnable dismisses the progress dialog, as does the one an exception posts.
			if (response.status.success) {
				MyCouponActivity.getHandler(activity).post(new CouponDrawSuccessRunnable(this, response));
			} else {
				MyCouponActivity.getHandler(activity).post(new CouponDrawFailRunnable(this, response));
			}
		} catch (Exception e) {
			// Network or parse failures post a generic load_failed toast instead of the server's
			// message.
			e.printStackTrace();
			MyCouponActivity.getHandler(activity).post(new Runnable() {
				@Override
				public void run() {
					MyCouponActivity.getProgressDialog(activity).dismiss();
					Toast.makeText(MyCouponActivity.getActivityContext(activity), R.string.load_failed, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}

package unnamed;

import android.content.Context;
import android.os.Message;

import cn.ralrotra.client3483468.MyCouponActivity;
import cn.ralrotra.client3483468.R;

/**
 * Rejects the coupon with this logId on the server and asks the handler to reload the list on
 * success.
 */
public final class RejectCouponTask implements Runnable {
	private MyCouponActivity activity;
	private int logId;
	
	public RejectCouponTask(MyCouponActivity activity, int logId) {
		this.activity = activity;
		this.logId = logId;
	}

	@Override
	public final void run() {
		try {
			final Context context = MyCouponActivity.getActivityContext(activity);
			// Same request shape as accepting, with the reject endpoint.
			final String url = AppConfig.getServerUrl(context, "") + "/weshop/coupon/WsRejectCoupon.json?logId=" + logId + AppConfig.getCommonParams(context);
			final String data = HttpClient.request(context, url, 0, true, false);
			final ActionResult2 result = new ActionResult2(data);
			// Only a successful result sends what == 1. Failures and exceptions leave the list as
			// it is; an exception says that the coupon could not be rejected.
			if (result.success) {
				Message msg = new Message();
				msg.what = 1;
				MyCouponActivity.getHandler(activity).sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ActionLauncher.showMessage(activity, activity.getString(R.string.load_failed), null);
		}
	}
	
}

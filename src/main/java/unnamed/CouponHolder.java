/*
 * Caches the views of a coupon_row so CouponAdapter looks them up only once per inflation; the
 * constructor stores nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3483468.MyCouponActivity;

public final class CouponHolder {
	ImageView icon;
	TextView  title;
	TextView  expiry;
	TextView  remark;
	TextView  amount;

	CouponHolder(MyCouponActivity activity) {}
}

/*
 * Caches the icon, title and status views of a coupon_simple_row for CouponAdapter; the
 * constructor stores nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3483468.MyCouponActivity;

public final class SimpleCouponHolder {
	ImageView icon;
	TextView  title;
	TextView  status;

	SimpleCouponHolder(MyCouponActivity activity) {}
}

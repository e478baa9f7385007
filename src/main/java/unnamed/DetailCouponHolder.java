/*
 * Caches the views of a coupon_detail_row, including both action buttons, for reuse across binds
 * by CouponAdapter; the constructor stores nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3483468.MyCouponActivity;

public final class DetailCouponHolder {
	ImageView icon;
	TextView  title;
	TextView  status;
	TextView  amount;
	TextView  usage;
	TextView  extra;
	TextView  leftButton;
	TextView  rightButton;

	DetailCouponHolder(MyCouponActivity activity) {}
}

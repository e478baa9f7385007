/*
 * Right-button handler for detailed type 1 and 3 coupon rows: on click, calls
 * MyCouponActivity.rejectCoupon with the adapter's activity and this coupon's id.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.MyCouponActivity;

final class CouponActionListenerB implements View.OnClickListener {

	private CouponAdapter adapter;
	private OrderItem coupon;

	CouponActionListenerB(CouponAdapter adapter, OrderItem coupon) {
		this.adapter = adapter;
		this.coupon  = coupon;
	}

	@Override
	public final void onClick(View v) {
		MyCouponActivity.rejectCoupon(adapter.activity, coupon.id);
	}

}

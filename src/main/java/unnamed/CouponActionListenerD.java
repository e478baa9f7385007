/*
 * Right-button handler for detailed type 2 coupon rows: on click, calls
 * MyCouponActivity.rejectCoupon with the adapter's activity and this coupon's id.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.MyCouponActivity;

final class CouponActionListenerD implements View.OnClickListener {

	private CouponAdapter adapter;
	private OrderItem coupon;

	CouponActionListenerD(CouponAdapter adapter, OrderItem coupon) {
		this.adapter = adapter;
		this.coupon  = coupon;
	}

	@Override
	public final void onClick(View v) {
		MyCouponActivity.rejectCoupon(adapter.activity, coupon.id);
	}

}

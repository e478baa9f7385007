/*
 * Opens the action attached to a tapped coupon row through ActionLauncher. The row is read from
 * MyCouponActivity's coupon list and cast to OrderItem.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3483468.MyCouponActivity;

/**
 * 优惠券列表点击事件
 * 
 *
 */
public final class CouponItemClickListener implements AdapterView.OnItemClickListener {
	private MyCouponActivity activity;
	
	public CouponItemClickListener(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter position is one ahead of the list index, so position 1 reads element 0. Rows
		// whose action is null do nothing when tapped.
		if (((OrderItem) MyCouponActivity.getCouponList(activity).get(position - 1)).action != null) {
			ActionLauncher.launch(MyCouponActivity.getActivityContext(activity), 
					((OrderItem) MyCouponActivity.getCouponList(activity).get(position - 1)).action, null);
		}
	}
}

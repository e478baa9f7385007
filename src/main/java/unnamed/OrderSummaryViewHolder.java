/*
 * Bundles the sums row's five text views. The caller sets them directly, because the constructor
 * stores nothing.
 */
package unnamed;

import android.widget.TextView;

/** The views of the sums row of the order detail. */
final class OrderSummaryViewHolder {
	TextView productTotal;
	TextView shippingCost;
	TextView discountAmount;
	TextView orderStatus;
	TextView orderAmount;

	OrderSummaryViewHolder(OrderDetailAdapter adapter) {
	}
}

/*
 * Bundles a goods row's views. The caller sets the fields directly, because the constructor stores
 * nothing, not even its adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a goods row of the order detail. */
final class OrderItemViewHolder {
	ImageView image;
	TextView tagName;
	TextView name;
	TextView model;
	TextView price;
	TextView quantity;
	TextView firstAction;
	TextView secondAction;

	OrderItemViewHolder(OrderDetailAdapter adapter) {
	}
}

/*
 * Holds a home row's icon, title and count views as package-private fields.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one home row (ItemListAdapter). */
final class ItemViewHolder {
	ImageView iconView;
	TextView titleView;
	TextView countView;

	ItemViewHolder(ItemListAdapter adapter) {
	}
}

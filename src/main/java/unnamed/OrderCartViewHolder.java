/*
 * Holds the views of one cart row. nameView, priceView and quantityInput are filled only for the
 * order_cart_item layout, and the other views only for order_cart_item2. The adapter tells a
 * recycled row's layout by which fields are null.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.view.WeShopOrderCartView;

public final class OrderCartViewHolder {

	TextView nameView;

	TextView priceView;

	TextView noteView;

	EditText quantityInput;

	/** The watcher on quantityInput, for the line the row shows. */
	OrderCartTextWatcher quantityWatcher;

	TextView titleView;

	TextView subtitleView;

	TextView extraView;

	TextView statusView;

	TextView tagView;

	LinearLayout promotionLayout;

	RelativeLayout discountLayout;

	TextView actionView;

	RelativeLayout bottomLayout;

	TextView hintView;

	OrderCartViewHolder(WeShopOrderCartView cartView) {
	}
}

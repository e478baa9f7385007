/*
 * Holds the single label view of a detail row; constructor ignores its argument.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3483468.view.WeShopOrderCartView;

public final class OrderCartDetailViewHolder {

	TextView label;

	OrderCartDetailViewHolder(WeShopOrderCartView cartView) {
	}
}

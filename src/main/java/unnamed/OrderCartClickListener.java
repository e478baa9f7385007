/*
 * Click listener for a cart row's discount area. It opens the cart view's selection for the
 * captured item's group, passing that group's index, its groupItems list and its groupOrders list.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopOrderCartView;

final class OrderCartClickListener implements View.OnClickListener {

    private OrderCartAdapter outer;
	private CartItem item;

	OrderCartClickListener(OrderCartAdapter adapter, CartItem cartItem) {
        this.outer = adapter;
        this.item = cartItem;
	}

	public final void onClick(View v) {
        WeShopOrderCartView.openSelection(this.outer.view, this.item.groupIndex,
                this.outer.view.groupItems.get(this.item.groupIndex),
                this.outer.view.groupOrders.get(this.item.groupIndex));
	}
}

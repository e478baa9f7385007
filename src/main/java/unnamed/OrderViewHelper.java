/*
 * Forwards an OrderInfo to the WeShopMyOrderView given at construction, so the order is shown
 * there.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopMyOrderView;

/**
* Helper that passes an order to the my order view.
*/
public class OrderViewHelper {
	public final WeShopMyOrderView orderView;

	public OrderViewHelper(WeShopMyOrderView view) {
		this.orderView = view;
	}

	public void showOrder(OrderInfo order) {
		orderView.showOrder(order);
	}
}

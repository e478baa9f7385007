/*
 * One listener class serves two screens. The constructor that was called decides which pair of
 * fields is set, and onClick tells the two apart by checking order.
 */
package unnamed;

import android.view.View;

/** A tap on an order of the list opens its detail; on a goods line of the detail, the line's action. */
final class OrderItemClickListener implements View.OnClickListener {
	private OrderListAdapter listAdapter;
	private OrderEntry order;
	private OrderDetailAdapter detailAdapter;
	private OrderItemInfo line;

	OrderItemClickListener(OrderListAdapter adapter, OrderEntry order) {
		this.listAdapter = adapter;
		this.order = order;
	}

	OrderItemClickListener(OrderDetailAdapter adapter, OrderItemInfo line) {
		this.detailAdapter = adapter;
		this.line = line;
	}

	@Override
	public void onClick(View v) {
		// Only the list constructor sets order. A detail listener has a null order and falls
		// through to its line.
		if (order != null) {
			listAdapter.view.showOrder(new OrderInfo(order.id));
		} else if (line.action != null) {
			ActionLauncher.launch(detailAdapter.activity, line.action, null);
		}
	}
}

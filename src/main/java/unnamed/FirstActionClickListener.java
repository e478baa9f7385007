/*
 * Launches the first action of the order this listener was built for, with no extra item.
 */
package unnamed;

import android.view.View;

/** Opens an order's first action from the order list. */
final class FirstActionClickListener implements View.OnClickListener {
	private final OrderListAdapter adapter;
	private final OrderEntry order;

	FirstActionClickListener(OrderListAdapter adapter, OrderEntry order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// The order must have at least one action, or get(0) throws.
		ActionLauncher.launch(adapter.activity, order.actions.get(0), null);
	}
}

/*
 * Attached to a goods row's second action button, it launches actions.get(1). It must only be
 * attached when the line has at least two actions.
 */
package unnamed;

import android.view.View;

/** Opens a goods line's second action from the order detail. */
final class OrderItemSecondClickListener implements View.OnClickListener {
	private final OrderDetailAdapter adapter;
	private final OrderItemInfo line;

	OrderItemSecondClickListener(OrderDetailAdapter adapter, OrderItemInfo line) {
		this.adapter = adapter;
		this.line = line;
	}

	@Override
	public void onClick(View v) {
		ActionLauncher.launch(adapter.activity, line.actions.get(1), null);
	}
}

/*
 * Attached to a goods row's first action button, it launches actions.get(0). It must only be
 * attached when the line has at least one action.
 */
package unnamed;

import android.view.View;

/** Opens a goods line's first action from the order detail. */
final class OrderItemFirstClickListener implements View.OnClickListener {
	private final OrderDetailAdapter adapter;
	private final OrderItemInfo line;

	OrderItemFirstClickListener(OrderDetailAdapter adapter, OrderItemInfo line) {
		this.adapter = adapter;
		this.line = line;
	}

	@Override
	public void onClick(View v) {
		ActionLauncher.launch(adapter.activity, line.actions.get(0), null);
	}
}

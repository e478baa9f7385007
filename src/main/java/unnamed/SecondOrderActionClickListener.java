/*
 * Click handler for an order's second action: it shows a confirm dialog whose message fills
 * order_action_confirm with that action's title. Only OK goes on, through a
 * ConfirmOrderActionListener built from this listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3483468.R;

/** Asks before an order's second action is opened from the order list (ConfirmOrderActionListener). */
final class SecondOrderActionClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final OrderEntry order;

	SecondOrderActionClickListener(OrderListAdapter adapter, OrderEntry order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// Index 1 is the second action, so the order's actions need at least two entries.
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.dialog_title)
				.setMessage(adapter.activity.getString(R.string.order_action_confirm, order.actions.get(1).title))
				.setPositiveButton(R.string.ok, new ConfirmOrderActionListener(this)).setNegativeButton(R.string.cancel, null)
				.show();
	}
}

/*
 * Acts only once the text has changed; the other two TextWatcher callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3483468.view.WeShopOrderCartView;

/** A quantity typed into a goods line (a whole number above 0 that differs) goes to the server. */
final class OrderCartTextWatcher implements TextWatcher {
	private final OrderCartAdapter adapter;
	private final CartItem item;

	OrderCartTextWatcher(OrderCartAdapter adapter, CartItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void afterTextChanged(Editable text) {
		int quantity;
		try {
			// Empty or non-numeric text, or a number beyond int range, is ignored and the item
			// keeps its quantity.
			quantity = Integer.parseInt(text.toString());
		} catch (NumberFormatException e) {
			return;
		}
		// The local quantity is set before the server call; typing 3 over 3 sends nothing, and 0
		// or -1 are dropped.
		if (quantity > 0 && quantity != item.quantity) {
			item.quantity = quantity;
			WeShopOrderCartView.changeQuantity(adapter.view, item);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
	}
}

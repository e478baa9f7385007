/*
 * Connects the coupon list and the range dialog to repricing. Picking a coupon writes its id into
 * the view's submit parameters. Both that pick and closing the dialog then start
 * OrderSubmitPriceTask on a new thread, which keeps the server call off the UI thread.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3483468.view.WeShopOrderSubmitView;

/** Prices the buy-now order again when a coupon is chosen from its groups or the range dialog closes. */
public final class OrderSubmitPriceListener implements AdapterView.OnItemClickListener, DialogInterface.OnDismissListener {
	final WeShopOrderSubmitView view;

	public OrderSubmitPriceListener(WeShopOrderSubmitView view) {
		this.view = view;
	}

	public void reprice() {
		new Thread(new OrderSubmitPriceTask(this)).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
		OrderItem coupon = (OrderItem) parent.getItemAtPosition(position);
		// A type 0 coupon (use none) is sent as -1. For example, tapping it after choosing the
		// coupon with id 12 replaces 12 with -1 before repricing.
		WeShopOrderSubmitView.getSubmitParams(view).couponId = coupon.type == 0 ? -1 : coupon.id;
		reprice();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		reprice();
	}
}

/*
 * Confirms a choice made in a range picker dialog. On click it closes the dialog, writes the
 * picker's value into the submit view's parameters, and shows that value in the range label
 * through the order_range format string.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.component.MyRange;
import cn.ralrotra.client3483468.view.WeShopOrderSubmitView;

public final class OrderRangeDialogClickListener implements View.OnClickListener {
	private MyRange range;
	private WeShopOrderSubmitView submitView;
	private Dialog dialog;

	public OrderRangeDialogClickListener(WeShopOrderSubmitView submitView,
			Dialog dialog, MyRange range) {
		super();
		this.submitView = submitView;
		this.dialog = dialog;
		this.range = range;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed first, so it is already closed even if one of the later updates
		// throws.
		this.dialog.dismiss();
		WeShopOrderSubmitView.getSubmitParams(this.submitView).range = this.range.getValue();
        WeShopOrderSubmitView
                .getRangeText(this.submitView)
                .setText(
                        String.format(submitView.getResources().getString(
                                R.string.order_range),
                                this.range.getValue()));
	}

}

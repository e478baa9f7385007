/*
 * Dialog button listener that dismisses the dialog for any button; the constructor keeps nothing.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3483468.view.WeShopOrderDetailPage;

public final class OrderDetailDismissListener implements DialogInterface.OnClickListener {

	public OrderDetailDismissListener(WeShopOrderDetailPage page) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

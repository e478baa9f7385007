/*
 * Dialog button listener that dismisses its dialog whichever button was pressed; the constructor
 * keeps nothing.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3483468.view.WeShopOrderSubmitView;

public final class OrderSubmitDismissListener implements DialogInterface.OnClickListener {

    public OrderSubmitDismissListener(WeShopOrderSubmitView submitView) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Click listener that dismisses the Dialog given at construction; the submit view argument is not
 * kept.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3483468.view.WeShopOrderSubmitView;

public final class OrderSubmitDialogDismissListener implements View.OnClickListener {

    private Dialog dialog;

    public OrderSubmitDialogDismissListener(WeShopOrderSubmitView submitView, Dialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        dialog.dismiss();
    }
}

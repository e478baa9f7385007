/*
 * Dialog button listener that only dismisses the dialog; the detail page given to the constructor
 * is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

public final class DismissDialogListener3 implements DialogInterface.OnClickListener
{
    public DismissDialogListener3(final WeShopDetailPageView weShopDetailPageView) {
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
    }
}

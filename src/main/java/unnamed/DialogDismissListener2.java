/*
 * Button listener for a dialog on the around view that just closes the dialog, whatever button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3483468.view.WeShopAroundView;

public final class DialogDismissListener2
    implements android.content.DialogInterface.OnClickListener
{

    public DialogDismissListener2(WeShopAroundView weshoparoundview)
    {
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}

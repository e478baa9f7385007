/*
 * A dialog click listener that does nothing: the constructor ignores its view argument and onClick
 * leaves the dialog as it is.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3483468.view.WeShopReceiverAddressAddView;

public final class EmptyDialogClickListener2
  implements DialogInterface.OnClickListener
{
	
	public EmptyDialogClickListener2(WeShopReceiverAddressAddView addressAddView) {
		
	}

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}

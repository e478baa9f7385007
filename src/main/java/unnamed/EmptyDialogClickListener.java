/*
 * A dialog click listener that ignores the click and does not keep the login view passed to it.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3483468.view.WeShopLoginView;

public final class EmptyDialogClickListener implements
		android.content.DialogInterface.OnClickListener {
	public EmptyDialogClickListener(WeShopLoginView paramWeShopLoginView) {
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
	}
}

/*
 * Dismisses the dialog it is attached to for any button; the constructor's view argument is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3483468.view.WeShopCommentListView;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
	public DismissDialogListener(WeShopCommentListView view){}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

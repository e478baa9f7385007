/*
 * Builds a progress dialog with the loading text; the private constructor forces use of create,
 * which also makes it cancelable so Back closes it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import cn.ralrotra.client3483468.R;

/** The spinning "loading" dialog that covers a screen while it fetches. */
public final class LoadingDialog extends ProgressDialog {

	private LoadingDialog(Context context) {
		super(context);
	}

	public static LoadingDialog create(Context context) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.setMessage(context.getString(R.string.loading));
		dialog.setCancelable(true);
		return dialog;
	}
}

package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3483468.BaseActivity;

/**
* No-operation dialog listener.
* Used when a dialog needs a click listener but no action should be performed.
*/
public final class NoOpDialogListener implements DialogInterface.OnClickListener {

	/**
	 * Constructs a no-op dialog listener.
	 *
	 * @param activity the activity context (unused)
	 */
	public NoOpDialogListener(BaseActivity activity) {
	}

	/**
	 * Called when a dialog button is clicked.
	 * Does nothing.
	 *
	 * @param dialog the dialog
	 * @param which  the button that was clicked
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}

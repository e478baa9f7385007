/*
 * Finishes the activity held by the parent LoadErrorDialog, whichever dialog or button triggered
 * it.
 */
package unnamed;

import android.content.DialogInterface;

/** The load error's other button: leaves the app. */
final class LoadErrorCancelListener implements DialogInterface.OnClickListener {
	private LoadErrorDialog parent;

	LoadErrorCancelListener(LoadErrorDialog parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		parent.activity.finish();
	}
}

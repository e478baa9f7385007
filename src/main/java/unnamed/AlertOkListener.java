/*
 * The client passed to the constructor is not kept; a click only dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

/** The button of a page's alert: closes it. */
final class AlertOkListener implements DialogInterface.OnClickListener {
	AlertOkListener(AlertWebChromeClient client) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

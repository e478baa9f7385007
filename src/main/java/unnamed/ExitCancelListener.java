/*
 * Dismisses the exit dialog and does nothing else, so the web page mode keeps running.
 */
package unnamed;

import android.content.DialogInterface;

/** The exit question's no: the web page mode stays. */
final class ExitCancelListener implements DialogInterface.OnClickListener {

	ExitCancelListener(HtmlTouchListener owner) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

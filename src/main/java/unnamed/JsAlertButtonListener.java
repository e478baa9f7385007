/*
 * Dismisses the dialog whichever button was pressed; which is not looked at.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes a page's alert in the web page mode. */
final class JsAlertButtonListener implements DialogInterface.OnClickListener {

	JsAlertButtonListener(FileChooserChromeClient owner) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

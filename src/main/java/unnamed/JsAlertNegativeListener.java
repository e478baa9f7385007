/*
 * Dismisses the dialog on any button; the button index plays no part.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes a page's alert in an embedded web page. */
final class JsAlertNegativeListener implements DialogInterface.OnClickListener {

	JsAlertNegativeListener(WebChromeHandler owner) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

/*
 * Closes the download dialog without starting anything; the constructor's argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;

/** The download question's no: nothing is downloaded. */
final class DownloadCancelListener implements DialogInterface.OnClickListener {
	DownloadCancelListener(DownloadListener owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

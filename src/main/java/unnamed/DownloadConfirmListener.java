/*
 * Remembers the file's address at construction. When yes is pressed, it starts an ACTION_VIEW
 * intent for that address from the dialog's own context.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** The download question's yes: hands the file's address to the system, which downloads it. */
final class DownloadConfirmListener implements DialogInterface.OnClickListener {
	/**
	 * The address of the file the page offered, passed in by HtmlDownloadListener.
	 */
	private String url;

	DownloadConfirmListener(DownloadListener owner, String url) {
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		((AlertDialog) dialog).getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}

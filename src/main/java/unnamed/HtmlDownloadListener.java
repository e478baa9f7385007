/*
 * Answers every download the web page offers with a yes/no dialog: yes opens the file's address
 * with an ACTION_VIEW intent, no dismisses the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3483468.R;

/** The web page mode asks before a download; yes hands the address to the system. */
final class HtmlDownloadListener implements DownloadListener {
	private final HtmlModeInitializer initializer;

	HtmlDownloadListener(HtmlModeInitializer initializer) {
		this.initializer = initializer;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// Only the url is passed on; the user agent, mime type and length play no part.
		new AlertDialog.Builder(initializer.host.activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title)
				.setMessage(R.string.download_question).setPositiveButton(R.string.ok, new DownloadConfirmListener(this, url))
				.setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
	}
}

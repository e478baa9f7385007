/*
 * Download listener that asks the user in a dialog to confirm a download when the WebView starts
 * one. Separate listeners handle confirm and cancel, and the confirm listener is given the URL.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3483468.MyApplication;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.InnerWebView;

public final class DownloadStartListener2 implements DownloadListener {

	public DownloadStartListener2(InnerWebView view) {
	}

	@Override
	public final void onDownloadStart(final String url,
			String userAgent, String contentDisposition,
			String mimeType, long contentLength) {
		// The dialog is built on the app's current activity, because this listener keeps no
		// context of its own.
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setIcon(R.drawable.dialog_icon)
				.setTitle(R.string.dialog_title)
				.setMessage(R.string.download_question)
				.setPositiveButton(R.string.ok,
						new DownloadConfirmListener(this, url))
				.setNegativeButton(R.string.cancel,
						new DownloadCancelListener(this)).show();

	}
}

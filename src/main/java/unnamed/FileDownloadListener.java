/*
 * Answers a WebView download request by asking on MyApplication.currentActivity whether to
 * download; OK hands the url to DownloadConfirmListener, Cancel goes to DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3483468.MyApplication;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.ModulePageView;

public final class FileDownloadListener implements DownloadListener {

	/**
	 * The view argument is not stored.
	 */
	public FileDownloadListener(ModulePageView view) {
	}

	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title)
				.setMessage(R.string.download_question).setPositiveButton(
						R.string.ok,
						new DownloadConfirmListener(this, url)).setNegativeButton(
						R.string.cancel, new DownloadCancelListener(this)).show();
	}

}

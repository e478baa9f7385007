package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3483468.MyApplication;
import cn.ralrotra.client3483468.view.ModulePageView;

public final class FileDownloadListener implements DownloadListener {

	public FileDownloadListener(ModulePageView view) {
	}

	/**
	 * Downloads never start directly: the user confirms first, and the confirm listener receives
	 * the url.
	 */
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setIcon(2130837672).setTitle(2131165224)
				.setMessage(2131165373).setPositiveButton(
						2131165221,
						new DownloadConfirmListener(this, url)).setNegativeButton(
						2131165222, new DownloadCancelListener(this)).show();
	}

}

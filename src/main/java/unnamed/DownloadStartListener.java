/*
 * Catches WebView download requests and asks the user first, with a confirm dialog whose OK button
 * gets the download URL and whose cancel button gets this listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3483468.MyApplication;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.ContentShowView;

public final class DownloadStartListener implements DownloadListener {
    private ContentShowView contentView;

    public DownloadStartListener(ContentShowView view) {
        this.contentView = view;
    }

    /**
     * Nothing is downloaded here; only the dialog's buttons can act on the URL, and userAgent,
     * contentDisposition, mimetype and contentLength are not used.
     */
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The dialog is built on MyApplication.currentActivity, not on the content view's context.
        // Only its message text comes from that context.
        new AlertDialog.Builder(MyApplication.currentActivity).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title)
                .setMessage(this.contentView.context.getString(R.string.download_question))
                .setPositiveButton(R.string.ok, new DownloadConfirmListener(this, url))
                .setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
    }
}

package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3483468.MyApplication;
import cn.ralrotra.client3483468.view.ContentShowView;

/**
 * Asks before every download and passes only the url on to the confirm listener.
 */
public final class DownloadStartListener implements DownloadListener {
    private ContentShowView contentView;

    public DownloadStartListener(ContentShowView view) {
        this.contentView = view;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The dialog is built on MyApplication.a, not on the content view's context. Only its
        // message text comes from that context.
        new AlertDialog.Builder(MyApplication.currentActivity).setIcon(2130837672).setTitle(2131165224)
                .setMessage(this.contentView.context.getString(2131165373))
                .setPositiveButton(2131165221, new DownloadConfirmListener(this, url))
                .setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
    }
}

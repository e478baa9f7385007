package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3483468.main;

public final class DownloadPromptListener implements DownloadListener
{
    final main activity;

    public DownloadPromptListener(main activity)
    {
        this.activity = activity;
    }

    /**
     * Asks the user before downloading. Only the url is passed on; the other arguments are unused.
     */
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
    {
        new AlertDialog.Builder(this.activity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165373).setPositiveButton(2131165221, new DownloadConfirmListener(this, url)).setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
    }
}

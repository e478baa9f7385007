/*
 * When the WebView reports a download, asks the user in a dialog whether to go ahead. OK hands the
 * download URL to DownloadConfirmListener and Cancel goes to DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.main;

public final class DownloadPromptListener implements DownloadListener
{
    final main activity;

    public DownloadPromptListener(main activity)
    {
        this.activity = activity;
    }

    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
    {
        // Both listeners receive this object, and through it they reach the activity field.
        new AlertDialog.Builder(this.activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title).setMessage(R.string.download_question).setPositiveButton(R.string.ok, new DownloadConfirmListener(this, url)).setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
    }
}

/*
 * When the WebView starts a download, asks the user to confirm in an alert dialog built on the
 * current activity. OK hands the download URL to DownloadConfirmListener, and cancel goes to
 * DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3483468.MyApplication;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopAroundDetailView;

public final class DownloadConfirmListener2
    implements DownloadListener
{

    public DownloadConfirmListener2(WeShopAroundDetailView weshoparounddetailview)
    {
    }

    @Override
    public final void onDownloadStart(String s, String s1, String s2, String s3, long l)
    {
        // MyApplication.currentActivity is the dialog's context, so it must be a live activity
        // when a download starts.
        AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity);
        builder.setIcon(R.drawable.dialog_icon);
        builder.setTitle(R.string.dialog_title);
        builder.setMessage(R.string.download_question);
        // s is the URL argument of onDownloadStart.
        builder.setPositiveButton(R.string.ok, new DownloadConfirmListener(this, s));
        builder.setNegativeButton(R.string.cancel, new DownloadCancelListener(this));
        builder.show();
    }
}

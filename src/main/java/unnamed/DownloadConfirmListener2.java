package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3483468.MyApplication;
import cn.ralrotra.client3483468.view.WeShopAroundDetailView;

/**
 * Asks for confirmation before every WebView download; only the URL is passed on, other download
 * details are ignored.
 */
public final class DownloadConfirmListener2
    implements DownloadListener
{

    public DownloadConfirmListener2(WeShopAroundDetailView weshoparounddetailview)
    {
    }

    @Override
    public final void onDownloadStart(String s, String s1, String s2, String s3, long l)
    {
        // Uses MyApplication.currentActivity as the dialog context, so it must hold a running
        // activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity);
        builder.setIcon(2130837672);
        builder.setTitle(2131165224);
        builder.setMessage(2131165373);
        builder.setPositiveButton(2131165221, new DownloadConfirmListener(this, s));
        builder.setNegativeButton(2131165222, new DownloadCancelListener(this));
        builder.show();
    }
}

/*
 * Shows a long toast on the detail view's host activity: the web_error string, a colon and the
 * WebView's error description, as posted by AroundDetailWebViewClient.
 */
package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopAroundDetailView;

final class WebErrorToastTask
    implements Runnable
{

    private AroundDetailWebViewClient owner;
    private String message;

    WebErrorToastTask(AroundDetailWebViewClient arounddetailwebviewclient, String s)
    {
        owner = arounddetailwebviewclient;
        message = s;
    }

    @Override
    @TargetApi(8)
    public final void run()
    {
        Toast.makeText(WeShopAroundDetailView.getHostActivity(owner.detailView),
                WeShopAroundDetailView.getHostActivity(owner.detailView).getString(R.string.web_error)
                        + ": " + message, Toast.LENGTH_LONG).show();
    }
}

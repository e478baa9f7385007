/*
 * Handles page events for the detail view's WebView. A finished page gets network images unblocked
 * and cookies synced, a load error becomes a toast posted to the view's UI handler, and any SSL
 * error cancels the load. Link clicks are split into a redirect case, URLs ApiClient lets the
 * WebView load, and action groups sent on as actionitems URLs.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3483468.view.WeShopAroundDetailView;

/**
 * WebViewClient for the around-detail page: routes links through ApiClient.parseUrl and reports
 * load errors on the UI thread.
 */
public final class AroundDetailWebViewClient extends WebViewClient
{

    /**
     * Package-visible so WebErrorToastTask can reach the host activity through it.
     */
    final WeShopAroundDetailView detailView;

    public AroundDetailWebViewClient(WeShopAroundDetailView weshoparounddetailview)
    {
        super();
        detailView = weshoparounddetailview;
    }

    @Override
    public final void onPageFinished(WebView webview, String s)
    {
        webview.getSettings().setBlockNetworkImage(false);
        CookieSyncManager.getInstance().sync();
        super.onPageFinished(webview, s);
    }

    @Override
    public final void onReceivedError(WebView webview, int i, String s, String s1)
    {
        // The error description s becomes part of the toast text; the toast shows when the handler
        // runs it.
        WebErrorToastTask weberrortoasttask = new WebErrorToastTask(this, s);
        WeShopAroundDetailView.getUiHandler(detailView).post(weberrortoasttask);
    }

    @Override
    @TargetApi(8)
    public final void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror)
    {
        sslerrorhandler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        boolean flag = true;
        // parseUrl runs for every URL, including the redirect case below.
        UrlAction urlaction = ApiClient.parseUrl(WeShopAroundDetailView.getHostActivity(detailView), s);
        // For this fixed redirect prefix, the link is also opened by an installed app whose
        // package matches, if there is one; returning false still lets the WebView load it.
        if(s.startsWith("http://redirect.simba.taobao.com"))
        {
            Uri uri = Uri.parse(s);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // Opens the link in the Taobao app when it is installed
            for(ResolveInfo resolveinfo : WeShopAroundDetailView.getHostActivity(detailView).getPackageManager().queryIntentActivities(intent, 0))
            {
                if(resolveinfo.activityInfo.packageName.equals("com.taobao.taobao"))
                {
                    intent.setPackage(resolveinfo.activityInfo.packageName);
                    WeShopAroundDetailView.getHostActivity(detailView).startActivity(intent);
                    break;
                }
            }
            return false;
        }
        // Returning false lets the WebView load the URL itself; true, the default, keeps it from
        // loading.
        if(urlaction.loadInWebView)
        {
            super.shouldOverrideUrlLoading(webview, s);
            flag = false;
        } else
        if(urlaction.type == ActionType.ACTIONGROUP)
        {
            // The action value must be an integer string, e.g. "12" becomes "actionitems:12";
            // anything else throws NumberFormatException from this callback.
            int i = Integer.parseInt(urlaction.value);
            ApiClient.parseUrl(WeShopAroundDetailView.getHostActivity(detailView), (new StringBuilder("actionitems:")).append(i).toString());
        }
        return flag;
    }
}

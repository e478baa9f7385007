/*
 * WebView client for the main activity's page. When a page finishes, it switches to the web
 * layout, enables images, marks content loaded, clears the loading flag and syncs cookies.
 * Navigations go through ApiClient.parseUrl. Action links launch an item by index, action-group
 * links launch a group by id, links flagged for the WebView load there, and every other link is
 * consumed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.main;

public final class MainWebViewClient extends WebViewClient
{
    private main activity;

    public MainWebViewClient(main activity) {
        this.activity = activity;
    }

    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        ApiClient.logDebug("ClientDebug", "onPageStarted:" + url);
    }

    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any SSL error cancels the load, so the page does not go on.
        handler.cancel();
    }

    public final void onPageFinished(WebView view, String url) {
        ApiClient.logDebug("ClientDebug", "onPageFinished");
        super.onPageFinished(view, url);
        // Network images are unblocked and set to load automatically once the page has finished.
        view.getSettings().setBlockNetworkImage(false);
        view.getSettings().setLoadsImagesAutomatically(true);
        view.setVisibility(View.VISIBLE);
        // Hides the two other main layouts and shows layoutmain3 along with the webLoading view.
        activity.findViewById(R.id.layoutmain).setVisibility(View.GONE);
        activity.findViewById(R.id.layoutmain2).setVisibility(View.GONE);
        activity.findViewById(R.id.layoutmain3).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.webLoading).setVisibility(View.VISIBLE);
        main.setContentLoaded(true);
        main.setLoading(activity, false);
        CookieSyncManager.getInstance().sync();
    }

    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        ApiClient.logDebug("ClientDebug", "shouldOverrideUrlLoading:" + url);
        UrlAction urlAction = ApiClient.parseUrl(activity, url);
        if ((urlAction.type == ActionType.ACTION)) {
            // The link value is an index into the loaded actions. For example, "2" launches
            // actions.get(2) only if there are at least three actions, and a larger index is
            // ignored.
            if (main.getData(activity).actions.size() > Integer.parseInt(urlAction.value)) {
                ActionItem item = main.getData(activity).actions.get(Integer.parseInt(urlAction.value));
                ActionLauncher.launch(this.activity, item, null);
            }
        } else if (urlAction.type == ActionType.ACTIONGROUP) {
            int action = Integer.parseInt(urlAction.value);
            boolean match = false;
            // Every group whose id matches is examined. A matching group with no items still
            // counts as a match, but launches nothing.
            for (int i = 0; i < main.getData(activity).groups.size(); i++) {
                if (main.getData(activity).groups.get(i).id == action){
                    if (main.getData(activity).groups.get(i).items.size() > 1) {
                        InnerItem inner = new InnerItem(true, main.getData(activity).groups.get(i), null);
                        ActionLauncher.launch(activity, main.getData(activity).groups.get(i).items.get(0), inner);
                        match = true;
                    } else {
                        if (main.getData(activity).groups.get(i).items.size() == 1) {
                            ActionLauncher.launch(activity, main.getData(activity).groups.get(i).items.get(0), null);
                        }
                        match = true;
                    }
                }
            }
            // no group with this id: hand it over as an action item link
            if (match == false) {
                // With no matching group, the id is parsed again as an "actionitems:" link. The
                // returned action is discarded, so any effect comes from parseUrl itself.
                ApiClient.parseUrl(activity, "actionitems:" + action);
            }
        } else if (urlAction.loadInWebView) {
            super.shouldOverrideUrlLoading(view, url);
            // Returning false lets the WebView load the URL itself.
            return false;
        }

        // Returning true tells the WebView that the navigation was handled and must not be loaded.
        return true;
    }
}

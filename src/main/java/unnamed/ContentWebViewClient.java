/*
 * Drives a WebView inside a ContentShowView: it keeps the view's own back and forward history
 * stacks, updates the forward button's image, posts load errors to the view's handler, and sorts
 * each followed link into a content reload, an indexed action launch, a plain WebView load or an
 * action-group lookup through ApiClient.parseUrl. shouldOverrideUrlLoading sets IsOrgURL, which
 * doUpdateVisitedHistory then reads to decide whether the new URL joins historyback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.ContentShowView;

public final class ContentWebViewClient extends WebViewClient {
    final ContentShowView contentView;
    private ContentLoader loader;

    public ContentWebViewClient(ContentShowView contentShowView, ContentLoader contentLoader) {
        super();
        this.contentView = contentShowView;
        this.loader = contentLoader;
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every certificate error cancels the load, so no page is shown after any SSL error.
        handler.cancel();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The description is handed to the content view's mHandler instead of being handled inside
        // the callback.
        this.contentView.mHandler.post(new ReceivedErrorRunnable(this, description));
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        ApiClient.logDebug("ZhuiDebug", "onPageStarted:" + url);
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        if (!isReload) {
            // Any visit that is not a reload empties the forward stack, as in browser history.
            this.contentView.historyforward.clear();
            // Only original URLs are pushed. A URL is skipped only when it both contains
            // "Jump.aspx?" and starts with the AppConfig.getServerUrl(context, "") prefix.
            if (this.contentView.IsOrgURL && (url.indexOf("Jump.aspx?") < 0 || !url.startsWith(AppConfig.getServerUrl(view.getContext(), "")))) {
                this.contentView.historyback.push(new HistoryEntry(url, false, true));
            }
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        ApiClient.logDebug("ZhuiDebug", "onPageFinished");
        view.getSettings().setBlockNetworkImage(false);
        view.getSettings().setLoadsImagesAutomatically(true);
        // The forward image stays on when historyforward holds more than one entry or the WebView
        // itself can go forward.
        if (this.contentView.historyforward.size() > 1 || this.contentView.webView.canGoForward()) {
            this.contentView.forward.setImageResource(R.drawable.forward_on);
        } else {
            this.contentView.forward.setImageResource(R.drawable.forward_off);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        UrlAction action = ApiClient.parseUrl(this.contentView.context, url);
        this.contentView.IsOrgURL = action.loadInWebView;
        if (action.reloadContent) {
            if (!action.contentUrl.equals("")) {
                this.contentView.url = action.contentUrl;
            }
            if (!action.navId.equals("")) {
                this.contentView.NavID = action.navId;
            }
            // url and NavID are updated first, and an empty value keeps the old one; loadContent
            // then runs on a new thread, and the post is queued right after without waiting for
            // it.
            new Thread(this.contentView.loadContent).start();
            this.contentView.mHandler.post(new LoadContentRunnable(this));
        } else if (action.type == ActionType.ACTION) {
            // action.value indexes loader.actions. An out-of-range index does nothing, and the URL is still
            // consumed.
            if (this.loader.actions.size() > Integer.parseInt(action.value)) {
                ActionItem actionItem = this.loader.actions.get(Integer.parseInt(action.value));
                ActionLauncher.launch(this.contentView.context, actionItem, null);
            }
        } else if (action.loadInWebView) {
            super.shouldOverrideUrlLoading(view, url);
            // false lets the WebView load the URL itself; every other branch returns true, so the
            // WebView does not load those URLs.
            return false;
        } else if (action.type == ActionType.ACTIONGROUP) {
            ApiClient.parseUrl(this.contentView.context, "actionitems:" + Integer.parseInt(action.value));
            return true;
        }
        return true;
    }
}

/*
 * Web view client for module pages. It logs page starts, turns image loading back on and clears
 * the view's loading flag when a page finishes, and decides for each link whether the web view
 * loads it.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3483468.view.ModulePageView;

/**
 * Routes module page navigation. Some schemes go to other apps, and everything else goes through
 * ApiClient.parseUrl.
 */
public final class ModulePageWebViewClient extends WebViewClient {
	private ModulePageView view;

	public ModulePageWebViewClient(ModulePageView view) {
		this.view = view;
	}

	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		ApiClient.logDebug("ZhuiDebug", "onPageStarted:" + url);
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Any certificate error cancels the load rather than continuing.
		handler.cancel();
	}

	public final void onPageFinished(WebView view, String url) {
		ApiClient.logDebug("ZhuiDebug", "onPageFinished");
		super.onPageFinished(view, url);
		// Turns image loading back on once the page is done.
		view.getSettings().setBlockNetworkImage(false);
		view.getSettings().setLoadsImagesAutomatically(true);
		view.setVisibility(View.VISIBLE);
		ModulePageView.setLoading(this.view, false);
		// Persists cookies set by the finished page.
		CookieSyncManager.getInstance().sync();
	}

	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// true means this client handled the link and the web view does not load it; only links
		// that ApiClient marks loadInWebView return false.
		boolean returnValue = true;

		if ((url.startsWith("mailto:")) || (url.startsWith("geo:"))
				|| (url.startsWith("tel:"))) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			ModulePageView.getHostActivity(this.view).startActivity(intent);
		} else {
			UrlAction urlAction = ApiClient.parseUrl(
					ModulePageView.getHostActivity(this.view), url);
			if (urlAction.loadInWebView) {
				super.shouldOverrideUrlLoading(view, url);
				returnValue = false;
			} else if (urlAction.type == ActionType.ACTIONGROUP) {
				// For an action group, value must be an integer string or parseInt throws; for
				// example, value 12 is sent on as actionitems:12.
				int idActionGroup = Integer.parseInt(urlAction.value);
				ApiClient.parseUrl(ModulePageView.getHostActivity(this.view),
						"actionitems:" + idActionGroup);
			}
		}
		return returnValue;
	}
}

/*
 * Web view client for the inner WebView. It posts error and page-finished tasks to the view's
 * handler, cancels pages that have SSL errors, records visited URLs on the view's back stack and
 * routes link clicks. Each clicked URL is parsed into an action that decides whether the WebView
 * loads it itself.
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

import cn.ralrotra.client3483468.view.InnerWebView;

import java.util.List;

public final class WebPageClient extends WebViewClient {
	final InnerWebView webView;

	public WebPageClient(InnerWebView view) {
		webView = view;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// Only the description is passed on; errorCode and failingUrl are not used.
		webView.mHandler.post(new ReceivedErrorTask(this, description));
	}

	@Override
	@TargetApi(8)
	public final void onReceivedSslError(WebView view,
			SslErrorHandler handler, SslError error) {
		// Cancelling stops the load of any page that has a certificate error.
		handler.cancel();
	}

	@Override
	public final void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload) {
		// Jump URLs on the configured server are not pushed, so back navigation never returns to
		// them.
		if (url.indexOf("Jump.aspx?") >= 0
				&& url.startsWith(AppConfig.getServerUrl(view.getContext(), ""))) {
		} else {
			webView.historyback.push(new HistoryEntry(url, false, true));
		}
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// Re-enables network images once the page has loaded.
		view.getSettings().setBlockNetworkImage(false);
		webView.OrgTitle = view.getTitle();
		// A null title is stored as an empty string, so later code can read it without a null
		// check.
		if (webView.OrgTitle == null)
			webView.OrgTitle = "";
		webView.mHandler.post(new PageFinishedTask(this));
		// Flushes cookies to persistent storage after each page.
		CookieSyncManager.getInstance().sync();
		super.onPageFinished(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view,
			final String url) {
		UrlAction ua = ApiClient.parseUrl(webView.context, url);
		// One specific redirect host is opened in a specific installed app when that app is found;
		// in every case the method returns false.
		if (url.startsWith("http://redirect.simba.taobao.com")) {
			Uri uri2 = Uri.parse(url);
			Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
			List<ResolveInfo> apps = webView.context.getPackageManager()
					.queryIntentActivities(intent2, 0);
			for (ResolveInfo info : apps) {
				if (info.activityInfo.packageName.equals("com.taobao.taobao")) {
					intent2.setPackage(info.activityInfo.packageName);
					webView.context.startActivity(intent2);
					return false;
				}
			}
			return false;
		} else if (ua.loadInWebView) {
			super.shouldOverrideUrlLoading(view, url);
			return false;
		} else if (ua.type == ActionType.ACTIONGROUP) {
			// Action group values must be numeric; a non-numeric value throws
			// NumberFormatException.
			int actiongroupid = Integer.parseInt(ua.value);
			ApiClient.parseUrl(webView.context,
					"actionitems:" + actiongroupid);
		}
		// Returning true keeps the WebView from loading the URL.
		return true;
	}
}

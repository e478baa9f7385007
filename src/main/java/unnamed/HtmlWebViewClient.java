/*
 * Hooks the web page mode's web view into the activity. Page starts and finishes update the
 * activity's url, title and forward button. Tapped links go through ApiClient.parseUrl, and the
 * web view loads them itself only when parseUrl allows it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3483468.HtmlModeActivity;
import cn.ralrotra.client3483468.R;

/**
 * The web page mode's page client: pictures come once a page is done, the forward button shows
 * whether there is a page ahead, and links to actions open them (ApiClient.parseUrl).
 */
final class HtmlWebViewClient extends WebViewClient {
	private final HtmlModeInitializer initializer;

	HtmlWebViewClient(HtmlModeInitializer initializer) {
		this.initializer = initializer;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The activity's url follows the page being loaded from the moment loading starts.
		initializer.host.activity.url = url;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Network pictures are allowed once the page is done, so the text lays out before the
		// pictures are fetched.
		view.getSettings().setBlockNetworkImage(false);
		initializer.host.activity.title = view.getTitle();
		// The forward button's picture is refreshed for each page, on or off according to whether
		// there is forward history.
		HtmlModeActivity.getForwardButton(initializer.host.activity).setImageResource(
				view.canGoForward() ? R.drawable.forward_on : R.drawable.forward_off);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		UrlAction action = ApiClient.parseUrl(initializer.host.activity, url);
		// An action group url is opened a second time, as an "actionitems:" url carrying the
		// group's value.
		if (action.type == ActionType.ACTIONGROUP) {
			ApiClient.parseUrl(initializer.host.activity, "actionitems:" + action.value);
		}
		// Returning true tells the web view the url was handled here; the view loads the url
		// itself only when parseUrl marks it loadInWebView.
		return !action.loadInWebView;
	}
}

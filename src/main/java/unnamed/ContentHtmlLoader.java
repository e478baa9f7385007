/*
 * Loads the view's generated HTML into its WebView with network images blocked, and swallows any
 * exception.
 */
package unnamed;

import cn.ralrotra.client3483468.view.ContentShowView;

public final class ContentHtmlLoader implements Runnable {
	private ContentShowView view;

	public ContentHtmlLoader(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			view.webView.getSettings().setBlockNetworkImage(true);
			ApiClient.logDebug("ZhuiDebug", "ReadyLoadData");
			// The base URL and history URL are both empty, and the content is passed as UTF-8
			// HTML.
			view.webView.loadDataWithBaseURL("", view.getHtml(), "text/html",
					"utf-8", "");
			ApiClient.logDebug("ZhuiDebug", "StartLoadData");
		} catch (Exception e) {
		}
	}

}

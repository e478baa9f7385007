/*
 * Refresh callback that reloads the current page directly in the view's WebView instead of
 * refetching the content.
 */
package unnamed;

import cn.ralrotra.client3483468.view.ContentShowView;

public final class ContentReloadCallback implements RefreshCallback {
	private ContentShowView view;

	public ContentReloadCallback(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void onRefresh() {
		view.webView.reload();
	}

}

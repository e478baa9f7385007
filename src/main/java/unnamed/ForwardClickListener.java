/*
 * Moves the web page mode's web view one page forward in its history.
 */
package unnamed;

import android.view.View;

/** The web page mode's forward button. */
final class ForwardClickListener implements View.OnClickListener {
	private final HtmlModeInitializer initializer;

	ForwardClickListener(HtmlModeInitializer initializer) {
		this.initializer = initializer;
	}

	@Override
	public void onClick(View v) {
		// At the end of the history canGoForward is false, so the tap does nothing.
		if (initializer.host.activity.webView.canGoForward()) {
			initializer.host.activity.webView.goForward();
		}
	}
}

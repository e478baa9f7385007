/*
 * Holds the initializer and, on each click, reloads the web view reached through
 * initializer.host.activity; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

/** The web page mode's refresh button: loads the page again. */
final class RefreshClickListener implements View.OnClickListener {
	private final HtmlModeInitializer initializer;

	RefreshClickListener(HtmlModeInitializer initializer) {
		this.initializer = initializer;
	}

	@Override
	public void onClick(View v) {
		initializer.host.activity.webView.reload();
	}
}

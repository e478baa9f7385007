/*
 * Menu handler that opens the view's current web URL in an external activity through a VIEW
 * intent; with no URL it does nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.ralrotra.client3483468.view.ContentShowView;

public final class ContentOpenInBrowserListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public ContentOpenInBrowserListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		if (view.webUrl != null) {
			Intent intent = new Intent(
					"android.intent.action.VIEW");
			intent.setData(Uri.parse(view.webUrl));
			view.context.startActivity(intent);
		}
		// Returns false, so the click is not marked as consumed.
		return false;
	}
}

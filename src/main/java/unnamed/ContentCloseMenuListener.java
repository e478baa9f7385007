/*
 * Menu item handler that closes the options menu of the view's context and returns false, so the
 * click is not consumed.
 */
package unnamed;

import android.view.MenuItem;

import cn.ralrotra.client3483468.view.ContentShowView;

public final class ContentCloseMenuListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public ContentCloseMenuListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		view.context.closeOptionsMenu();
		return false;
	}
}

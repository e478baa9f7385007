/*
 * Stores a menu on a ContentShowView and has the view rebuild it, depending on whether OrgURL is
 * non-empty.
 */
package unnamed;

import android.view.Menu;

import cn.ralrotra.client3483468.view.ContentShowView;

/**
* Helper that delegates menu display in content view.
*/
public class ContentMenuHelper {
	public final ContentShowView contentView;

	public ContentMenuHelper(ContentShowView view) {
		this.contentView = view;
	}

	public void updateMenu(Menu menu) {
		contentView.mMenu = menu;
		// OrgURL must not be null here, or equals would be called on null.
		boolean hasOriginalUrl = !contentView.OrgURL.equals("");
		contentView.reloadMenu(hasOriginalUrl);
	}
}

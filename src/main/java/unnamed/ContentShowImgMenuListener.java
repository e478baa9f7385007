/*
 * Menu handler that toggles the stored ShowImg flag in the htmlshow preferences, retitles the item
 * and reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.ContentShowView;

public final class ContentShowImgMenuListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public ContentShowImgMenuListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences pref2 = view.context
				.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = pref2.edit();
		// The default of 1 means images are shown when nothing is stored; the first toggle moves
		// the value to 0.
		int ShowImg = pref2.getInt("ShowImg", 1);
		ShowImg= (ShowImg+1)%2;
		e.putInt("ShowImg", ShowImg);
		e.commit();
		// With images off (0) the title offers showimg; with images on (1) it offers noimg.
		item.setTitle(ShowImg==0 ? view.context.getString(R.string.showimg) : view.context.getString(R.string.noimg));
		view.CurrentPage = 1;
		new Thread(view.loadContent).start();
		return false;
	}
}

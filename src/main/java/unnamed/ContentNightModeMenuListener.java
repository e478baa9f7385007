/*
 * Menu handler that flips the stored night-mode flag in the htmlshow preferences, retitles the
 * item to match and reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.ContentShowView;

public final class ContentNightModeMenuListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public ContentNightModeMenuListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences pref2 = view.context
				.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = pref2.edit();
		boolean NightMode = pref2.getBoolean("NightMode", false);
		e.putBoolean("NightMode", !NightMode);
		e.commit();
		// The title follows the new value: turning night mode on sets the nightmode string, and
		// turning it off sets daymode.
		item.setTitle(!NightMode ?  view.context.getString(R.string.nightmode) :  view.context.getString(R.string.daymode));
		// Resetting to page 1 makes the load task rebuild its buffer instead of appending to it.
		view.CurrentPage = 1;
		new Thread(view.loadContent).start();
		return false;
	}
}

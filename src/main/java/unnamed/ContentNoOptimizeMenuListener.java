/*
 * Menu handler that toggles the stored NoOptimize flag in the htmlshow preferences, retitles the
 * item and reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.ContentShowView;

public final class ContentNoOptimizeMenuListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public ContentNoOptimizeMenuListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences pref2 = view.context
				.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = pref2.edit();
		int NoOp = pref2.getInt("NoOptimize", 0);
		// (n+1)%2 turns 0 into 1 and 1 into 0; any other stored value, such as 3, becomes 0.
		NoOp= (NoOp+1)%2;
		e.putInt("NoOptimize", NoOp);
		e.commit();
		// A value of 0 shows the optimize title; 1 shows nooptimize.
		item.setTitle(NoOp==0 ? view.context.getString(R.string.optimize) : view.context.getString(R.string.nooptimize));
		view.CurrentPage = 1;
		new Thread(view.loadContent).start();
		return false;
	}
}

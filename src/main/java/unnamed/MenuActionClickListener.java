/*
 * Hides the menu bar first, then recreate rebuilds the activity, running its creation again.
 */
package unnamed;

import android.view.View;

/** The menu bar's refresh entry: closes the bar and builds the screen again, loading it anew. */
final class MenuActionClickListener implements View.OnClickListener {
	private MenuItemAdapter adapter;

	MenuActionClickListener(MenuItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		adapter.menuBar.hide();
		adapter.activity.recreate();
	}
}

/*
 * Hides the adapter's menu bar, then has ActionLauncher open the stored item on the adapter's
 * activity, with null as the third argument.
 */
package unnamed;

import android.view.View;

/** A menu bar entry that the server gave: closes the bar and opens its action. */
final class MenuDefaultClickListener implements View.OnClickListener {
	private MenuItemAdapter adapter;
	private ActionItem item;

	MenuDefaultClickListener(MenuItemAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		adapter.menuBar.hide();
		ActionLauncher.launch(adapter.activity, item, null);
	}
}

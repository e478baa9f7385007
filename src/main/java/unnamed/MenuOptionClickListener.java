/*
 * Hides the menu bar before starting OptionListActivity with an explicit Intent from the adapter's
 * activity, so the bar is closed on return.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.OptionListActivity;

/** The menu bar's settings entry: closes the bar and opens the options list. */
final class MenuOptionClickListener implements View.OnClickListener {
	private MenuItemAdapter adapter;

	MenuOptionClickListener(MenuItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		adapter.menuBar.hide();
		adapter.activity.startActivity(new Intent(adapter.activity, OptionListActivity.class));
	}
}

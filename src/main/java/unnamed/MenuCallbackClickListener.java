/*
 * Runs the menu bar's selection callback on a click and does nothing when none is set;
 * MenuItemAdapter attaches it to back rows.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.BaseMenuBar;

final class MenuCallbackClickListener implements View.OnClickListener {
	private MenuItemAdapter adapter;
	
	MenuCallbackClickListener(MenuItemAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	public final void onClick(View view) {
		if (BaseMenuBar.getCallback(adapter.menuBar) != null)
			BaseMenuBar.getCallback(adapter.menuBar).onSelected();
	}
}

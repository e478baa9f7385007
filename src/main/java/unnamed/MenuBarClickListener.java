/*
 * Click listener that hides the given menu bar and does nothing else.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.BaseMenuBar;

public final class MenuBarClickListener implements View.OnClickListener {
	private BaseMenuBar menuBar;
	
	public MenuBarClickListener(BaseMenuBar menuBar)
	{
		this.menuBar = menuBar;
	}
	
	public final void onClick(View view) {
		menuBar.hide();
	}
}

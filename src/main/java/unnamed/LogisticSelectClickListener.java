/*
 * Marks the clicked option as the only selected one, redraws the option list at once, and then
 * loads that option's logistics on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopLogisticView;

import java.util.List;

public final class LogisticSelectClickListener implements View.OnClickListener {
	private List items;
	final ActionItem params;
	final WeShopLogisticView view;

	public LogisticSelectClickListener(WeShopLogisticView view, List items,
			ActionItem params) {
		this.view = view;
		this.items = items;
		this.params = params;
	}

	public final void onClick(View v) {
		// Clearing every option first leaves params as the only selected entry once it is set
		// below.
		for (int i = 0; i < this.items.size(); i++) {
			((ActionItem) this.items.get(i)).selected = false;
		}

		this.params.selected = true;
		this.view.showItems(this.items, WeShopLogisticView.getListLayout(this.view));

		new Thread(new LogisticLoadRunnable(this)).start();
	}
}

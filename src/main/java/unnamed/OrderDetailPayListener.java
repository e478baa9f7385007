package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopOrderDetailPage;

/**
 * Launches the bound pay action item when clicked.
 */
public final class OrderDetailPayListener implements View.OnClickListener {

	private WeShopOrderDetailPage activity;
	private ActionItem item;

	public OrderDetailPayListener(WeShopOrderDetailPage page, ActionItem actionItem) {
		this.activity = page;
		this.item = actionItem;
	}

	public final void onClick(View v) {
		// Uses the page's activity as context. The third argument is always null here.
		ActionLauncher.launch(WeShopOrderDetailPage.getActivity(this.activity), this.item, null);
	}
}

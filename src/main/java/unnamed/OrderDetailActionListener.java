package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopOrderDetailPage;

/**
 * Launches the action item bound at construction when clicked.
 */
public final class OrderDetailActionListener implements View.OnClickListener {

	private WeShopOrderDetailPage activity;
	private ActionItem item;

	public OrderDetailActionListener(WeShopOrderDetailPage page, ActionItem actionItem) {
        activity = page;
		item = actionItem;
	}

	public final void onClick(View v) {
		// Uses the page's activity as context. The third argument is always null here.
		ActionLauncher.launch(WeShopOrderDetailPage.getActivity(activity), item, null);
	}
}

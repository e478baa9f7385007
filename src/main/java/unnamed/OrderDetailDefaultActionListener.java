/*
 * Marks the page's second action (index 1) as disabled, then launches that same action with the
 * page's activity. The detail response needs at least two actions.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopOrderDetailPage;

public final class OrderDetailDefaultActionListener implements View.OnClickListener {

	private WeShopOrderDetailPage activity;

	public OrderDetailDefaultActionListener(WeShopOrderDetailPage page) {
        this.activity = page;
	}

	public final void onClick(View v) {
        WeShopOrderDetailPage.getDetailResponse(this.activity).actions.get(1).enabled = false;
        ActionLauncher.launch(WeShopOrderDetailPage.getActivity(this.activity), WeShopOrderDetailPage.getDetailResponse(this.activity).actions.get(1), null);
	}
}

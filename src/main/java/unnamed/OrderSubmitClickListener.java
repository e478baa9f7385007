/*
 * On click, submits the order by passing the action held in the submit view's parameters to
 * ActionLauncher, along with the view's activity and no extra data.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopOrderSubmitView;

public final class OrderSubmitClickListener implements View.OnClickListener {
	
	private WeShopOrderSubmitView submitView;

	public OrderSubmitClickListener(WeShopOrderSubmitView submitView) {
		super();
		this.submitView = submitView;
	}

	@Override
	public void onClick(View v) {
		ActionLauncher.launch(WeShopOrderSubmitView.getActivity(this.submitView), WeShopOrderSubmitView.getSubmitParams(this.submitView).action,
                null);
	}

}

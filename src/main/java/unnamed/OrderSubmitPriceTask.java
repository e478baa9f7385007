/*
 * Runs on the thread that OrderSubmitPriceListener.reprice starts. It reads range and couponId
 * from the view's submit parameters, asks the server for a price, and hands the answer to
 * OrderSubmitUpdater on the UI thread.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopOrderSubmitView;

/** Asks the server to price the buy-now order with its range and coupon, then shows the answer. */
final class OrderSubmitPriceTask implements Runnable {
	final OrderSubmitPriceListener host;

	OrderSubmitPriceTask(OrderSubmitPriceListener host) {
		this.host = host;
	}

	@Override
	public void run() {
		try {
			WeShopOrderSubmitView.SubmitParams params = WeShopOrderSubmitView.getSubmitParams(host.view);
			OrderSubmitResult result = ApiClient.priceBuyNow(WeShopOrderSubmitView.getActivity(host.view),
					WeShopOrderSubmitView.getActivity(host.view).currentAction.actionParam, params.range, params.couponId, host.view);
			WeShopOrderSubmitView.getActivity(host.view).runOnUiThread(new OrderSubmitUpdater(this, result));
		} catch (Exception e) {
			ApiClient.logError("OrderSubmit", "pricing failed", e);
		}
	}
}

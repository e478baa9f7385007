/*
 * Loads the order detail for the activity's request orderId and stores it on the page. It then
 * refreshes the page, or, when the status is not success, posts a runnable that shows the status
 * message.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopOrderDetailPage;

public final class OrderDetailLoader implements Runnable {

	final WeShopOrderDetailPage activity;

	public OrderDetailLoader(WeShopOrderDetailPage page) {
        this.activity = page;
	}

	public final void run() {
		try {
            WeShopOrderDetailPage.setDetail(this.activity, ApiClient.fetchOrderDetail(WeShopOrderDetailPage.getActivity(this.activity), WeShopOrderDetailPage.getActivity(this.activity).request.orderId));
            if (!WeShopOrderDetailPage.getDetailResponse(this.activity).status.success) {
                WeShopOrderDetailPage.getHandler(this.activity).post(new OrderDetailUpdater(this));
            } else {
                // refresh runs on this runnable's own thread, while both failure paths go through
                // the page's handler.
                this.activity.refresh();
            }
		} catch (Exception e) {
			// Exceptions are printed, and their message is posted for display.
			e.printStackTrace();
            WeShopOrderDetailPage.getHandler(this.activity).post(new OrderDetailErrorPoster(this, e));
		}
	}
}

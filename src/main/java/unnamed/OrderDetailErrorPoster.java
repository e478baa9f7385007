/*
 * Runnable that shows a caught exception's message on the detail page; getMessage can be null for
 * exceptions built without one.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopOrderDetailPage;

final class OrderDetailErrorPoster implements Runnable {

	private OrderDetailLoader outer;
	private Exception error;

	OrderDetailErrorPoster(OrderDetailLoader loader, Exception e) {
		this.outer = loader;
		this.error = e;
	}

	public final void run() {
        WeShopOrderDetailPage.showDetail(this.outer.activity, WeShopOrderDetailPage.getActivity(this.outer.activity), this.error.getMessage());
	}
}

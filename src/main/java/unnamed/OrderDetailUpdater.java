/*
 * Runnable that shows the status message of the page's detail response, read when it runs rather
 * than when it is created.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopOrderDetailPage;

final class OrderDetailUpdater implements Runnable {

    private OrderDetailLoader outer;

    OrderDetailUpdater(OrderDetailLoader loader) {
        this.outer = loader;
    }

    public final void run() {
        WeShopOrderDetailPage.showDetail(this.outer.activity, WeShopOrderDetailPage.getActivity(this.outer.activity), WeShopOrderDetailPage.getDetailResponse(this.outer.activity).status.message);
    }
}

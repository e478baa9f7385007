/*
 * Starts the page's load runnable on a new thread when the stored result code is 60235; any other
 * code does nothing.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopOrderDetailPage;

final class OrderDetailLaunchRunnable implements Runnable {

    private OrderDetailActivityResultListener outer;
    private int resultCode;

    OrderDetailLaunchRunnable(OrderDetailActivityResultListener listener, int code) {
        this.outer = listener;
        this.resultCode = code;
    }

    public final void run() {
        if (this.resultCode == 60235) {
            new Thread(WeShopOrderDetailPage.getLoadRunnable(this.outer.activity)).start();
        }
    }
}

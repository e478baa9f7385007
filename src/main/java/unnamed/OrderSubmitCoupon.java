/*
 * Plain holder of a coupon's label and value text; constructor ignores its argument.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopOrderSubmitView;

public final class OrderSubmitCoupon {

    public String label;

    public String value;

    public OrderSubmitCoupon(WeShopOrderSubmitView submitView) {
    }
}

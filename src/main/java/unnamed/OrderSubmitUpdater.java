/*
 * Applies a price result to the submit view. On success it applies the result, then for each
 * coupon value present it swaps the old amount in the total for the new one and redraws the total
 * label. On failure it shows the status message in the view's error view.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopOrderSubmitView;

final class OrderSubmitUpdater implements Runnable {

    private OrderSubmitPriceTask outer;
    private OrderSubmitResult result;

    OrderSubmitUpdater(OrderSubmitPriceTask task, OrderSubmitResult submitResult) {
        this.outer = task;
        this.result = submitResult;
    }

    public final void run() {
        if (this.result.status.success) {
            WeShopOrderSubmitView.applyResult(this.outer.host.view, this.result);
            // Runs only with at least one discount and a coupon value that is neither null nor
            // empty; the value must parse as a double.
            if (this.result.discount.count > 0 && this.result.discount.coupon != null && this.result.discount.coupon.value != null && !this.result.discount.coupon.value.equals("")) {
                // Adds back the amount read before the store, then subtracts the amount read after
                // it. If getCouponTotal returns what setCouponAmount stored, a total of 90 with an
                // old coupon of 10 and a value of "15" ends at 85.
                WeShopOrderSubmitView.addToTotal(this.outer.host.view, WeShopOrderSubmitView.getCouponTotal(this.outer.host.view));
                WeShopOrderSubmitView.setCouponAmount(this.outer.host.view, Double.parseDouble(this.result.discount.coupon.value));
                WeShopOrderSubmitView.subtractFromTotal(this.outer.host.view, WeShopOrderSubmitView.getCouponTotal(this.outer.host.view));
                // The total label is the pay prefix followed by the total to two decimals, e.g.
                // 12.5 shows as prefix + "12.50".
                WeShopOrderSubmitView.getTotalText(this.outer.host.view).setText(WeShopOrderSubmitView.getPayPrefix(this.outer.host.view)
                        + String.format("%.2f", WeShopOrderSubmitView.getTotalValue(this.outer.host.view)));
            }
            // The same swap for the extra coupon, using the discount total; extra may be null.
            if (this.result.extra != null && this.result.extra.coupon != null && this.result.extra.coupon.value != null && !this.result.extra.coupon.value.equals("")) {
                WeShopOrderSubmitView.addToTotal(this.outer.host.view, WeShopOrderSubmitView.getDiscountTotal(this.outer.host.view));
                WeShopOrderSubmitView.setDiscountAmount(this.outer.host.view, Double.parseDouble(this.result.extra.coupon.value));
                WeShopOrderSubmitView.subtractFromTotal(this.outer.host.view, WeShopOrderSubmitView.getDiscountTotal(this.outer.host.view));
                WeShopOrderSubmitView.getTotalText(this.outer.host.view).setText(WeShopOrderSubmitView.getPayPrefix(this.outer.host.view)
                        + String.format("%.2f", WeShopOrderSubmitView.getTotalValue(this.outer.host.view)));
            }
        } else {
            WeShopOrderSubmitView.showError(this.outer.host.view, WeShopOrderSubmitView.getErrorView(this.outer.host.view), this.result.status.message);
        }
    }
}

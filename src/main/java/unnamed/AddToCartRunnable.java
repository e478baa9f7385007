/*
 * Background body of the add-to-cart request, started on a new thread by ExpandToggleClickListener
 * once the option panel is open. It reads the goods id, sku id and quantity from the detail page,
 * calls the cart-add endpoint and parses the reply into a CartResponse. The outcome goes back to
 * the UI thread by posting AddToCartSuccessRunnable, AddToCartFailRunnable or
 * AddToCartErrorRunnable on the page's handler.
 */
package unnamed;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.view.WeShopDetailPageView;

final class AddToCartRunnable implements Runnable
{
    final ExpandToggleClickListener parent;
    
    AddToCartRunnable(final ExpandToggleClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public final void run() {
        try {
            final BaseActivity activity = WeShopDetailPageView.getActivity(this.parent.view);
            final long goodsId = WeShopDetailPageView.getGoodsId(this.parent.view);
            // The sku id is -1 when the option listeners hold no complete spec choice, and it is
            // sent unchanged.
            final long skuId = WeShopDetailPageView.getSkuId(this.parent.view);
            final int num = WeShopDetailPageView.getQuantityPicker(this.parent.view).getValue();
            final CartResponse cartResponse = new CartResponse(HttpClient.request(activity, AppConfig.getServerUrl(activity, "") + "/weshop/order/WsShopCartAdd." + AppConfig.pageExtension + "?ItemID=" + goodsId + "&SkuId=" + skuId + "&Num=" + num + AppConfig.getCommonParams(activity), 0, true, false));
            if (cartResponse.status.success) {
                // A successful reply with a count of 0 posts nothing, so the only visible effect
                // is the dialog dismissal below.
                if (cartResponse.count > 0) {
                    WeShopDetailPageView.getUiHandler(this.parent.view).post(new AddToCartSuccessRunnable(this, cartResponse));
                }
            }
            else {
                WeShopDetailPageView.getUiHandler(this.parent.view).post(new AddToCartFailRunnable(this, cartResponse));
            }
            WeShopDetailPageView.getLoadingDialog(this.parent.view).dismiss();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            WeShopDetailPageView.getLoadingDialog(this.parent.view).dismiss();
            WeShopDetailPageView.getUiHandler(this.parent.view).post(new AddToCartErrorRunnable(this, ex));
        }
    }
}

/*
 * Click handler for the second-spec option views of the detail page. A tap toggles the tapped
 * option, leaves at most one second spec checked and records its index in the page, or -1 when
 * none is checked. It then enables only the first-spec options that have a sku for the chosen
 * second spec. When a first spec is also chosen, it shows that sku's stock, price and id. With no
 * second spec, it falls back to the base price and an open quantity limit.
 * OptionSelectClickListener does the same for the first-spec row.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.component.MyBorderTextView;
import cn.ralrotra.client3483468.view.WeShopDetailPageView;

public final class OptionRefreshClickListener implements View.OnClickListener
{
    private WeShopDetailPageView view;
    
    public OptionRefreshClickListener(final WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(final View view) {
        // The cast requires that this listener is set only on MyBorderTextView options.
        final MyBorderTextView myBorderTextView = (MyBorderTextView)view;
        if (myBorderTextView.isChecked()) {
            myBorderTextView.setChecked(false);
            WeShopDetailPageView.setSecondSpecIndex(this.view, -1);
            WeShopDetailPageView.getStockText(this.view).setText("");
            myBorderTextView.invalidate();
            // Clearing the second spec removes the constraint, so every first-spec option becomes
            // tappable again.
            for (final MyBorderTextView specView : WeShopDetailPageView.getFirstSpecViews(this.view)) {
                specView.setEnabled(true);
            }
        }
        else {
            // Options are matched by reference to the clicked view, and every other option is
            // unchecked.
            for (int i = 0; i < WeShopDetailPageView.getSecondSpecViews(this.view).length; ++i) {
                if (view != WeShopDetailPageView.getSecondSpecViews(this.view)[i]) {
                    WeShopDetailPageView.getSecondSpecViews(this.view)[i].setChecked(false);
                    WeShopDetailPageView.getSecondSpecViews(this.view)[i].invalidate();
                }
                else {
                    WeShopDetailPageView.getSecondSpecViews(this.view)[i].setChecked(true);
                    WeShopDetailPageView.setSecondSpecIndex(this.view, i);
                    WeShopDetailPageView.getSecondSpecViews(this.view)[i].invalidate();
                }
            }
        }
        if (WeShopDetailPageView.getSecondSpecIndex(this.view) != -1) {
            // disable first specs that have no sku for the chosen second spec
            for (int j = 0; j < WeShopDetailPageView.getDetail(this.view).goods.firstSpecs.size(); ++j) {
                // With 3 second specs and second index 1, first spec 2 reads skus[2 * 3 + 1] =
                // skus[7]; a null entry disables that first spec.
                if (WeShopDetailPageView.getDetail(this.view).goods.skus[j * WeShopDetailPageView.getDetail(this.view).goods.secondSpecs.size() + WeShopDetailPageView.getSecondSpecIndex(this.view)] == null) {
                    WeShopDetailPageView.getFirstSpecViews(this.view)[j].setEnabled(false);
                }
                else {
                    WeShopDetailPageView.getFirstSpecViews(this.view)[j].setEnabled(true);
                }
            }
            // With only the second spec chosen, nothing below runs and the previously shown price
            // stays.
            if (WeShopDetailPageView.getFirstSpecIndex(this.view) != -1) {
                final int stock = WeShopDetailPageView.getDetail(this.view).goods.skus[WeShopDetailPageView.getFirstSpecIndex(this.view) * WeShopDetailPageView.getDetail(this.view).goods.secondSpecs.size() + WeShopDetailPageView.getSecondSpecIndex(this.view)].stock;
                WeShopDetailPageView.getStockText(this.view).setText(WeShopDetailPageView.getActivity(this.view).getString(R.string.goods_stock).replace("#", String.valueOf(stock)));
                WeShopDetailPageView.getQuantityPicker(this.view).setMax(stock);
                // The sku price is a string parsed with Double.parseDouble, so it must hold a
                // plain number.
                WeShopDetailPageView.setUnitPrice(this.view, Double.parseDouble(WeShopDetailPageView.getDetail(this.view).goods.skus[WeShopDetailPageView.getFirstSpecIndex(this.view) * WeShopDetailPageView.getDetail(this.view).goods.secondSpecs.size() + WeShopDetailPageView.getSecondSpecIndex(this.view)].price));
                // Total is unit price times the picked quantity at two decimals; for example, 12.5
                // * 3 shows the currency symbol followed by 37.50.
                WeShopDetailPageView.getTotalPriceText(this.view).setText(WeShopDetailPageView.getDetail(this.view).goods.priceInfo.currencySymbol + String.format("%.2f", WeShopDetailPageView.getUnitPrice(this.view) * WeShopDetailPageView.getQuantityPicker(this.view).getValue()));
                WeShopDetailPageView.setSkuId(this.view, WeShopDetailPageView.getDetail(this.view).goods.skus[WeShopDetailPageView.getFirstSpecIndex(this.view) * WeShopDetailPageView.getDetail(this.view).goods.secondSpecs.size() + WeShopDetailPageView.getSecondSpecIndex(this.view)].id);
            }
        }
        else {
            // Clearing the second spec reverts to the base price even if a first spec is still
            // chosen; 99999 is the open quantity limit, and -1 is the sku id AddToCartRunnable
            // then sends.
            WeShopDetailPageView.getQuantityPicker(this.view).setMax(99999);
            WeShopDetailPageView.setUnitPrice(this.view, Double.parseDouble(WeShopDetailPageView.getDetail(this.view).goods.priceInfo.price));
            WeShopDetailPageView.getTotalPriceText(this.view).setText(WeShopDetailPageView.getDetail(this.view).goods.priceInfo.currencySymbol + String.format("%.2f", WeShopDetailPageView.getUnitPrice(this.view) * WeShopDetailPageView.getQuantityPicker(this.view).getValue()));
            WeShopDetailPageView.setSkuId(this.view, -1L);
        }
    }
}

/*
 * Click handler for the first-spec option views of the detail page, the counterpart of
 * OptionRefreshClickListener. A tap toggles the tapped option, leaves at most one first spec
 * checked and stores its index in the page, or -1. Once a first spec is chosen and the sku is
 * fully determined, it shows that sku's stock, unit price, total and id; the sku is fully
 * determined either by a chosen second spec or because the goods have a single spec row. When the
 * first spec is cleared, it returns to the base price, an open quantity limit and sku id -1.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.component.MyBorderTextView;
import cn.ralrotra.client3483468.view.WeShopDetailPageView;

public final class OptionSelectClickListener implements View.OnClickListener
{
    private WeShopDetailPageView view;
    
    public OptionSelectClickListener(final WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(final View view) {
        final MyBorderTextView myBorderTextView = (MyBorderTextView)view;
        if (myBorderTextView.isChecked()) {
            myBorderTextView.setChecked(false);
            WeShopDetailPageView.setFirstSpecIndex(this.view, -1);
            WeShopDetailPageView.setSkuId(this.view, -1L);
            WeShopDetailPageView.getStockText(this.view).setText("");
            myBorderTextView.invalidate();
            // Single-spec goods have no second-spec views to re-enable.
            if (WeShopDetailPageView.getDetail(this.view).goods.multiSpec) {
                for (final MyBorderTextView specView : WeShopDetailPageView.getSecondSpecViews(this.view)) {
                    specView.setEnabled(true);
                }
            }
        }
        else {
            // Options are matched by reference to the clicked view, and every other option is
            // unchecked.
            for (int i = 0; i < WeShopDetailPageView.getFirstSpecViews(this.view).length; ++i) {
                if (view != WeShopDetailPageView.getFirstSpecViews(this.view)[i]) {
                    WeShopDetailPageView.getFirstSpecViews(this.view)[i].setChecked(false);
                    WeShopDetailPageView.getFirstSpecViews(this.view)[i].invalidate();
                }
                else {
                    WeShopDetailPageView.getFirstSpecViews(this.view)[i].setChecked(true);
                    WeShopDetailPageView.setFirstSpecIndex(this.view, i);
                    WeShopDetailPageView.getFirstSpecViews(this.view)[i].invalidate();
                }
            }
        }
        if (WeShopDetailPageView.getFirstSpecIndex(this.view) != -1) {
            if (WeShopDetailPageView.getDetail(this.view).goods.multiSpec) {
                WeShopDetailPageView.refreshSecondSpecViews(this.view);
            }
            // For multi-spec goods with no second spec chosen, the sku is not yet determined, so
            // stock, price and sku id keep their previous values.
            if (WeShopDetailPageView.getSecondSpecIndex(this.view) != -1 || !WeShopDetailPageView.getDetail(this.view).goods.multiSpec) {
                // skus is a row-major table: one row per first spec, one column per second spec
                final SkuItem[] skus = WeShopDetailPageView.getDetail(this.view).goods.skus;
                // Single-spec goods use a row width of 1 and column 0, so the index equals the
                // first-spec index; with 4 second specs, first index 2 and second index 1 give 2 *
                // 4 + 1 = 9.
                final int rowOffset = WeShopDetailPageView.getFirstSpecIndex(this.view) * (WeShopDetailPageView.getDetail(this.view).goods.multiSpec ? WeShopDetailPageView.getDetail(this.view).goods.secondSpecs.size() : 1);
                int column;
                if (WeShopDetailPageView.getDetail(this.view).goods.multiSpec) {
                    column = WeShopDetailPageView.getSecondSpecIndex(this.view);
                }
                else {
                    column = 0;
                }
                // The entry is read with no null check, so it must exist for this pair;
                // OptionRefreshClickListener disables first-spec options whose entry is null for
                // the chosen second spec.
                final int stock = skus[rowOffset + column].stock;
                WeShopDetailPageView.getStockText(this.view).setText(WeShopDetailPageView.getActivity(this.view).getString(R.string.goods_stock).replace("#", String.valueOf(stock)));
                WeShopDetailPageView.getQuantityPicker(this.view).setMax(stock);
                // The price and id lookups below recompute the same index as the stock lookup.
                final SkuItem[] priceSkus = WeShopDetailPageView.getDetail(this.view).goods.skus;
                final int priceRowOffset = WeShopDetailPageView.getFirstSpecIndex(this.view) * (WeShopDetailPageView.getDetail(this.view).goods.multiSpec ? WeShopDetailPageView.getDetail(this.view).goods.secondSpecs.size() : 1);
                int priceColumn;
                if (WeShopDetailPageView.getDetail(this.view).goods.multiSpec) {
                    priceColumn = WeShopDetailPageView.getSecondSpecIndex(this.view);
                }
                else {
                    priceColumn = 0;
                }
                WeShopDetailPageView.setUnitPrice(this.view, Double.parseDouble(priceSkus[priceRowOffset + priceColumn].price));
                // Total is unit price times the picked quantity at two decimals; for example, 9.9
                // * 2 shows the currency symbol followed by 19.80.
                WeShopDetailPageView.getTotalPriceText(this.view).setText(WeShopDetailPageView.getDetail(this.view).goods.priceInfo.currencySymbol + String.format("%.2f", WeShopDetailPageView.getUnitPrice(this.view) * WeShopDetailPageView.getQuantityPicker(this.view).getValue()));
                final SkuItem[] idSkus = WeShopDetailPageView.getDetail(this.view).goods.skus;
                final int idRowOffset = WeShopDetailPageView.getFirstSpecIndex(this.view) * (WeShopDetailPageView.getDetail(this.view).goods.multiSpec ? WeShopDetailPageView.getDetail(this.view).goods.secondSpecs.size() : 1);
                int idColumn;
                if (WeShopDetailPageView.getDetail(this.view).goods.multiSpec) {
                    idColumn = WeShopDetailPageView.getSecondSpecIndex(this.view);
                }
                else {
                    idColumn = 0;
                }
                WeShopDetailPageView.setSkuId(this.view, idSkus[idRowOffset + idColumn].id);
            }
        }
        else {
            // 99999 is the quantity limit used while no sku is chosen.
            WeShopDetailPageView.getQuantityPicker(this.view).setMax(99999);
            WeShopDetailPageView.setUnitPrice(this.view, Double.parseDouble(WeShopDetailPageView.getDetail(this.view).goods.priceInfo.price));
            WeShopDetailPageView.getTotalPriceText(this.view).setText(WeShopDetailPageView.getDetail(this.view).goods.priceInfo.currencySymbol + String.format("%.2f", WeShopDetailPageView.getUnitPrice(this.view) * WeShopDetailPageView.getQuantityPicker(this.view).getValue()));
            WeShopDetailPageView.setSkuId(this.view, -1L);
        }
    }
}

package unnamed;

import cn.ralrotra.client3483468.view.CommodityDetailPageView;

/**
 * On bind(), passes the view's b() value back into a(view, ...).
 */
public final class CommodityBindTask implements RefreshCallback {
    private CommodityDetailPageView view;

    public CommodityBindTask(CommodityDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onRefresh() {
        CommodityDetailPageView.a(this.view, CommodityDetailPageView.b(this.view));
    }
}

package unnamed;

import cn.ralrotra.client3483468.view.CommodityDetailPageView;

/**
 * Holds the view and, on execute(), passes the view's a() value to its b() object.
 */
public final class CommodityRefreshTask implements ActionCallback {
    private CommodityDetailPageView view;

    public CommodityRefreshTask(CommodityDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onAction() {
        CommodityDetailPageView.b(this.view).applyContentInfo(CommodityDetailPageView.a(this.view));
    }
}

package unnamed;

import cn.ralrotra.client3483468.view.CommodityDetailPageView;

/**
 * Holds the view and, on onAction(), passes the view's getDetailResult(view) to its
 * getHostActivity(view).
 */
public final class CommodityRefreshTask implements ActionCallback {
    private CommodityDetailPageView view;

    public CommodityRefreshTask(CommodityDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onAction() {
        CommodityDetailPageView.getHostActivity(this.view).applyContentInfo(CommodityDetailPageView.getDetailResult(this.view));
    }
}

/*
 * Adapts the RefreshCallback interface to the detail view: each onRefresh() call is forwarded, and
 * the task keeps no state beyond the one view it was built with.
 */
package unnamed;

import cn.ralrotra.client3483468.view.CommodityDetailPageView;

/**
 * On onRefresh(), passes the view's getHostActivity(view) back into refreshDetail(view, ...).
 */
public final class CommodityBindTask implements RefreshCallback {
    private CommodityDetailPageView view;

    public CommodityBindTask(CommodityDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onRefresh() {
        CommodityDetailPageView.refreshDetail(this.view, CommodityDetailPageView.getHostActivity(this.view));
    }
}

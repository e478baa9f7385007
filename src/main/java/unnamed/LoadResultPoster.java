package unnamed;

import cn.ralrotra.client3483468.view.CommodityDetailPageView;

/**
 * Carries a failed load result from the loader thread into view.showActionResult(getHostActivity(view), result),
 * run through getUiHandler(view).post.
 */
final class LoadResultPoster implements Runnable {
    private CommodityHtmlLoader loader;
    private ActionResult2 result;

    LoadResultPoster(CommodityHtmlLoader commodityHtmlLoader, ActionResult2 actionResult2) {
        this.loader = commodityHtmlLoader;
        this.result = actionResult2;
    }

    @Override
    public final void run() {
        this.loader.view.showActionResult(CommodityDetailPageView.getHostActivity(this.loader.view), this.result);
    }
}

package unnamed;

import cn.ralrotra.client3483468.view.CommodityDetailPageView;

/**
 * Runs on a plain Thread, so every dialog and every result handler is handed over through the
 * view's getUiHandler(view).post.
 */
public final class CommodityHtmlLoader implements Runnable {
    final CommodityDetailPageView view;

    public CommodityHtmlLoader(CommodityDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Runs only while isLoading(view) is false. setLoading(view, true) is set first and reset in the catch and
        // when a refusal is shown, so only a failed load can run again.
        if (!CommodityDetailPageView.isLoading(this.view)) {
            CommodityDetailPageView.setLoading(this.view, true);
            ApiClient.logDebug("ZhuiDebug", "StartLoadingHtml");
            try {
                CommodityDetailPageView.setDetailResult(this.view,
                        ApiClient.fetchContent(CommodityDetailPageView.getHostActivity(this.view), CommodityDetailPageView.getItemInfo(this.view).zid, CommodityDetailPageView.getItemInfo(this.view).sourceId,
                                "", CommodityDetailPageView.getItemInfo(this.view).actionParam, 1, 0, "", "", 200, CommodityDetailPageView.getItemInfo(this.view), true));
                ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");
                // A false flag posts the whole result for handling. Otherwise setUI is called from
                // this thread and getProgressDialog(view) is dismissed.
                if (!CommodityDetailPageView.getDetailResult(this.view).status.success) {
                    ActionResult2 result = CommodityDetailPageView.getDetailResult(this.view).status;
                    CommodityDetailPageView.getUiHandler(this.view).post(new LoadResultPoster(this, result));
                } else {
                    this.view.setUI(CommodityDetailPageView.getHostActivity(this.view), CommodityDetailPageView.getDetailResult(this.view).html);
                    CommodityDetailPageView.getProgressDialog(this.view).dismiss();
                }
            } catch (Exception e) {
                // Reset before posting the dialog, so that the retry button's new thread passes
                // the guard above.
                CommodityDetailPageView.setLoading(this.view, false);
                CommodityDetailPageView.getProgressDialog(this.view).dismiss();
                CommodityDetailPageView.getUiHandler(this.view).post(new LoadErrorDialog2(this, e));
            }
        }
    }
}

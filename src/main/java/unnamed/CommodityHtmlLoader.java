package unnamed;

import cn.ralrotra.client3483468.view.CommodityDetailPageView;

/**
 * Runs on a plain Thread, so every dialog and every result handler is handed over through the
 * view's e().post.
 */
public final class CommodityHtmlLoader implements Runnable {
    final CommodityDetailPageView view;

    public CommodityHtmlLoader(CommodityDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Runs only while c(view) is false. a(view, true) is set first and reset in the catch and
        // when a refusal is shown, so only a failed load can run again.
        if (!CommodityDetailPageView.c(this.view)) {
            CommodityDetailPageView.a(this.view, true);
            ApiClient.logDebug("ZhuiDebug", "StartLoadingHtml");
            try {
                CommodityDetailPageView.a(this.view,
                        ApiClient.fetchContent(CommodityDetailPageView.b(this.view), CommodityDetailPageView.d(this.view).zid, CommodityDetailPageView.d(this.view).sourceId,
                                "", CommodityDetailPageView.d(this.view).actionParam, 1, 0, "", "", 200, CommodityDetailPageView.d(this.view), true));
                ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");
                // A false flag posts the whole result for handling. Otherwise setUI is called from
                // this thread and f() is dismissed.
                if (!CommodityDetailPageView.a(this.view).status.success) {
                    ActionResult2 result = CommodityDetailPageView.a(this.view).status;
                    CommodityDetailPageView.e(this.view).post(new LoadResultPoster(this, result));
                } else {
                    this.view.setUI(CommodityDetailPageView.b(this.view), CommodityDetailPageView.a(this.view).html);
                    CommodityDetailPageView.f(this.view).dismiss();
                }
            } catch (Exception e) {
                // Reset before posting the dialog, so that the retry button's new thread passes
                // the guard above.
                CommodityDetailPageView.a(this.view, false);
                CommodityDetailPageView.f(this.view).dismiss();
                CommodityDetailPageView.e(this.view).post(new LoadErrorDialog2(this, e));
            }
        }
    }
}

/*
 * Background load of one content page. The view's loading flag keeps loads from overlapping. The
 * page is fetched with the stored preferences and the current paging state. On a success status
 * the rendering task is posted to the UI handler; on a failed status the failure-action dialog is
 * shown. An exception clears the flag, dismisses the progress dialog and posts an error toast.
 */
package unnamed;

import cn.ralrotra.client3483468.view.ContentShowView;

public final class ContentLoadTask implements Runnable {
	final ContentShowView view;

	public ContentLoadTask(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			// A load already in progress makes this run do nothing.
			if (view.loading) {
			} else {
				ApiClient.logDebug("ZhuiDebug", "screenwidth"
						+ view.screenwidth + ":");
				view.loading = true;
				// Page 1 starts a fresh buffer; later pages append to the existing one.
				if (view.CurrentPage == 1)
					view.webcontent = new StringBuilder();
				int NoOp = view.preferences.getInt("NoOptimize", 0);
				view.NightMode = view.preferences.getBoolean("NightMode", false);
				view.contentshowInfo = ApiClient.fetchContent(view.context,
						view.ai.zid, view.ai.sourceId, view.url, view.ai.actionParam,
						view.CurrentPage, NoOp, view.NavID, view.Refresh,
						view.screenwidth, view.ai, view.Refresh == "1");
				// Refresh acts as a one-shot flag: it is reset after each fetch, so the next page
				// load is not a refresh.
				view.Refresh = "0";
				view.progressDialog.dismiss();
				ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");
				if (!view.contentshowInfo.status.success) {
					view.progressDialog.dismiss();
					ActionResult2 ari = view.contentshowInfo.status;
					view.GetActionDialog(view.context, ari);
				} else {
					view.mHandler.post(new ContentShowTask(this));
					view.loading = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			view.loading = false;
			view.progressDialog.dismiss();
			view.mHandler.post(new ContentErrorToast(this, e));
		}
	}

}

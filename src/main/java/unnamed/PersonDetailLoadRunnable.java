/*
 * Fetches a person detail page on a background thread, guarded by the view's loading flag so that
 * a second run while one is active does nothing. The result is stored on the view. Success shows
 * its html and dismisses the progress dialog, a failed status posts a result runnable, and an
 * exception clears the flag and posts an error dialog.
 */
package unnamed;

import cn.ralrotra.client3483468.view.PersonDetailPageView;

public final class PersonDetailLoadRunnable implements Runnable {
	final PersonDetailPageView view;

	public PersonDetailLoadRunnable(PersonDetailPageView view) {
		this.view = view;
	}

	public final void run() {
		if (!PersonDetailPageView.isLoading(view)) {
			PersonDetailPageView.setLoading(view, true);
			ApiClient.logDebug("ZhuiDebug", "StartLoadingHtml");
			try {
				// Identifiers come from the view's item info, which is also passed in whole.
				PersonDetailPageView.setDetailResult(view,
					ApiClient.fetchContent(PersonDetailPageView.getHostActivity(view),
						PersonDetailPageView.getItemInfo(view).zid,
						PersonDetailPageView.getItemInfo(view).sourceId, "",
						PersonDetailPageView.getItemInfo(view).actionParam, 1, 0, "", "", 200,
						PersonDetailPageView.getItemInfo(view), true));

				ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");
				if (!PersonDetailPageView.getDetailResult(view).status.success) {
					ActionResult2 actionResult = PersonDetailPageView.getDetailResult(view).status;
					final PersonDetailResultRunnable resultRunnable = new PersonDetailResultRunnable(
							this, actionResult);
					PersonDetailPageView.getUiHandler(view).post(resultRunnable);
				} else {
					PersonDetailPageView.showDetail(view,
							PersonDetailPageView.getHostActivity(view), PersonDetailPageView
									.getDetailResult(view).html);
					PersonDetailPageView.setLoading(view, false);
					PersonDetailPageView.getProgressDialog(view).dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Clearing the flag before posting lets the dialog's Retry start a fresh load.
				PersonDetailPageView.setLoading(view, false);
				PersonDetailPageView.getProgressDialog(view).dismiss();
				PersonDetailErrorRunnable errorRunnable = new PersonDetailErrorRunnable(
						this, e);

				PersonDetailPageView.getUiHandler(view).post(errorRunnable);
			}
		}
	}
}

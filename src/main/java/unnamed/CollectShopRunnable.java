/*
 * Sends the shop's collect action parameter through ApiClient.getDetail. On success, it hands the
 * answer to ShowFetchResultRunnable through the view's UI handler.
 */
package unnamed;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopDetailPageView;

/**
 * Runs off the UI thread and fetches with the current collectAction query. It posts a UI update
 * only on success; otherwise the screen stays unchanged, and after an exception the user is told.
 */
public final class CollectShopRunnable implements Runnable
{
    final WeShopDetailPageView view;
    
    public CollectShopRunnable(final WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void run() {
        try {
            // The parameter is read when run starts, from whatever detail the view holds at that
            // moment.
            final DetailResponse detail = ApiClient.getDetail(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getDetail(this.view).shop.collectAction.actionParam);
            if (detail.status.success) {
                // The answer is posted rather than applied here because views may only be touched
                // on the UI thread.
                WeShopDetailPageView.getUiHandler(this.view).post(new ShowFetchResultRunnable(this, detail));
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            ActionLauncher.showMessage(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getActivity(this.view).getString(R.string.load_failed), null);
        }
    }
}

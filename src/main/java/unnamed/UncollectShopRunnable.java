/*
 * Unfollows the seller of a detail page: it calls ApiClient.getDetail with the uncollect action's
 * parameter on the calling thread and, on success, posts ShowResultRunnable to the view's UI
 * handler.
 */
package unnamed;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopDetailPageView;

public final class UncollectShopRunnable implements Runnable {
    final WeShopDetailPageView view;

    public UncollectShopRunnable(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            // If the status is not success, nothing is posted. After an exception the user is told.
            DetailResponse resp = ApiClient.getDetail(view.getContext(), WeShopDetailPageView.getDetail(view).shop.uncollectAction.actionParam);
            if (resp.status.success) {
                // The ShowResultRunnable is handed to the UI handler only on success.
                WeShopDetailPageView.getUiHandler(view).post(new ShowResultRunnable(this, resp));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception ends here, whether from the network call or from reading the status,
            // and showMessage is called on this same thread.
            ActionLauncher.showMessage(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getActivity(view).getString(R.string.load_failed), null);
        }
    }

}

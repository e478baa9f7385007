package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.CommodityDetailPageView;

/**
 * Reads getServiceAction(view) at tap time and launches whatever item the view holds then.
 */
final class ServiceClickListener implements View.OnClickListener {
    private DetailPageUpdater updater;

    ServiceClickListener(DetailPageUpdater detailPageUpdater) {
        this.updater = detailPageUpdater;
    }

    @Override
    public final void onClick(View v) {
        ActionLauncher.launch(this.updater.activity, CommodityDetailPageView.getServiceAction(this.updater.view), null);
    }
}

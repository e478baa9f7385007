package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.CommodityDetailPageView;

/**
 * Reads getFirstAction(view) at tap time and launches whatever item the view holds then.
 */
final class ActionClickListener implements View.OnClickListener {
    private DetailPageUpdater updater;

    ActionClickListener(DetailPageUpdater detailPageUpdater) {
        this.updater = detailPageUpdater;
    }

    @Override
    public final void onClick(View v) {
        ActionLauncher.launch(this.updater.activity, CommodityDetailPageView.getFirstAction(this.updater.view), null);
    }
}

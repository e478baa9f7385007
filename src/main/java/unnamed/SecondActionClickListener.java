package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.CommodityDetailPageView;

/**
 * Reads getSecondAction(view) at tap time and launches whatever item the view holds then.
 */
final class SecondActionClickListener implements View.OnClickListener {
    private DetailPageUpdater updater;

    SecondActionClickListener(DetailPageUpdater detailPageUpdater) {
        this.updater = detailPageUpdater;
    }

    @Override
    public final void onClick(View v) {
        ActionLauncher.launch(this.updater.activity, CommodityDetailPageView.getSecondAction(this.updater.view), null);
    }
}

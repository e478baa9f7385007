package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.CommodityDetailPageView;

/**
 * Reads y(view) at tap time and launches whatever item the view holds then.
 */
final class SecondActionClickListener implements View.OnClickListener {
    private DetailPageUpdater updater;

    SecondActionClickListener(DetailPageUpdater detailPageUpdater) {
        this.updater = detailPageUpdater;
    }

    @Override
    public final void onClick(View v) {
        ActionLauncher.launch(this.updater.activity, CommodityDetailPageView.y(this.updater.view), null);
    }
}

package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.CommodityDetailPageView;

/**
 * Reads getImageAction(view) at tap time and launches whatever item the view holds then.
 */
final class ImageClickListener implements View.OnClickListener {
    private DetailPageUpdater updater;

    ImageClickListener(DetailPageUpdater detailPageUpdater) {
        this.updater = detailPageUpdater;
    }

    @Override
    public final void onClick(View v) {
        ActionLauncher.launch(this.updater.activity, CommodityDetailPageView.getImageAction(this.updater.view), null);
    }
}

package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.AlbumActivity;
import cn.ralrotra.client3483468.view.CommodityDetailPageView;

/**
 * Opens AlbumActivity with isExtends true and the getPictures(view) array as "piclist". The array
 * is read at tap time, not when the listener is created.
 */
final class AlbumOpenListener implements View.OnClickListener {
    private DetailPageUpdater updater;

    AlbumOpenListener(DetailPageUpdater detailPageUpdater) {
        this.updater = detailPageUpdater;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(CommodityDetailPageView.getHostActivity(this.updater.view), AlbumActivity.class);
        intent.putExtra("isExtends", true);
        intent.putExtra("piclist", CommodityDetailPageView.getPictures(this.updater.view));
        CommodityDetailPageView.getHostActivity(this.updater.view).startActivity(intent);
    }
}

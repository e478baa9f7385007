package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.AlbumActivity;
import cn.ralrotra.client3483468.view.CommodityDetailPageView;

/**
 * Opens AlbumActivity with isExtends true and the h(view) array as "piclist". The array is read at
 * tap time, not when the listener is created.
 */
final class AlbumOpenListener implements View.OnClickListener {
    private DetailPageUpdater updater;

    AlbumOpenListener(DetailPageUpdater detailPageUpdater) {
        this.updater = detailPageUpdater;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(CommodityDetailPageView.b(this.updater.view), AlbumActivity.class);
        intent.putExtra("isExtends", true);
        intent.putExtra("piclist", CommodityDetailPageView.h(this.updater.view));
        CommodityDetailPageView.b(this.updater.view).startActivity(intent);
    }
}

package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.ShareActivity;
import cn.ralrotra.client3483468.view.CommodityDetailPageView;

/**
 * Sends getItemInfo(view) and the title to ShareActivity. All values are read when tapped.
 */
final class ShareClickListener implements View.OnClickListener {
    private DetailPageUpdater updater;

    ShareClickListener(DetailPageUpdater detailPageUpdater) {
        this.updater = detailPageUpdater;
    }

    @Override
    public final void onClick(View v) {
        Intent shareintent = new Intent(CommodityDetailPageView.getHostActivity(this.updater.view), ShareActivity.class);
        shareintent.putExtra("ActionItem", CommodityDetailPageView.getItemInfo(this.updater.view));
        shareintent.putExtra("Title", this.updater.data.info.title);
        // An empty pictures array sends "" as ImageURL. Only the first picture is ever shared.
        shareintent.putExtra("ImageURL", this.updater.data.info.pictures.length > 0 ? this.updater.data.info.pictures[0] : "");
        CommodityDetailPageView.getHostActivity(this.updater.view).startActivity(shareintent);
    }
}

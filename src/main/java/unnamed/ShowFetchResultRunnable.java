/*
 * Built with its CollectShopRunnable parent and the server's DetailResponse, it reaches the detail
 * page through the parent's view to confirm a collected shop on the UI thread.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopDetailPageView;

final class ShowFetchResultRunnable implements Runnable
{
    private CollectShopRunnable parent;
    private DetailResponse result;
    
    ShowFetchResultRunnable(final CollectShopRunnable parent, final DetailResponse result) {
        this.parent = parent;
        this.result = result;
    }
    
    /**
     * Counterpart of ShowResultRunnable. It marks the shop collected and swaps the button text,
     * and a non-null data becomes uncollectAction.
     */
    @Override
    public final void run() {
        Toast.makeText(WeShopDetailPageView.getActivity(this.parent.view), WeShopDetailPageView.getActivity(this.parent.view).getResources().getString(R.string.goods_follow_done), Toast.LENGTH_SHORT).show();
        WeShopDetailPageView.getCollectButton(this.parent.view).setText(R.string.followed);
        WeShopDetailPageView.getDetail(this.parent.view).shop.collected = true;
        // Null data leaves any earlier uncollectAction in place instead of clearing it.
        if (this.result.data != null) {
            WeShopDetailPageView.getDetail(this.parent.view).shop.uncollectAction = this.result.data;
        }
    }
}

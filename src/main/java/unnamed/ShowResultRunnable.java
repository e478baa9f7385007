package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopDetailPageView;

final class ShowResultRunnable implements Runnable
{
    private UncollectShopRunnable parentTask;
    private DetailResponse result;
    
    ShowResultRunnable(final UncollectShopRunnable parentTask, final DetailResponse result) {
        this.parentTask = parentTask;
        this.result = result;
    }
    
    /**
     * Runs on the UI thread. It shows the toast, switches the button text and marks the shop as
     * not collected. A non-null data replaces collectAction for the next tap.
     */
    @Override
    public final void run() {
        Toast.makeText(this.parentTask.view.getContext(), WeShopDetailPageView.getActivity(this.parentTask.view).getResources().getString(R.string.goods_unfollow_done), Toast.LENGTH_SHORT).show();
        WeShopDetailPageView.getCollectButton(this.parentTask.view).setText(R.string.goods_follow);
        WeShopDetailPageView.getDetail(this.parentTask.view).shop.collected = false;
        if (this.result.data != null) {
            WeShopDetailPageView.getDetail(this.parentTask.view).shop.collectAction = this.result.data;
        }
    }
}

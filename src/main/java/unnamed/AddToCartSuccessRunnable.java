/*
 * Runs on the UI thread when the cart add succeeds with a positive count: it confirms with a
 * toast, shows the cart count text with the returned count and stores that count in
 * MyApplication.badgeCount.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3483468.MyApplication;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopDetailPageView;

final class AddToCartSuccessRunnable implements Runnable
{
    private AddToCartRunnable parent;
    private CartResponse response;
    
    AddToCartSuccessRunnable(final AddToCartRunnable parent, final CartResponse response) {
        this.parent = parent;
        this.response = response;
    }
    
    @Override
    public final void run() {
        Toast.makeText(WeShopDetailPageView.getActivity(this.parent.parent.view), WeShopDetailPageView.getActivity(this.parent.parent.view).getResources().getString(R.string.goods_added), Toast.LENGTH_SHORT).show();
        WeShopDetailPageView.getCartCountText(this.parent.parent.view).setVisibility(View.VISIBLE);
        WeShopDetailPageView.getCartCountText(this.parent.parent.view).setText("" + this.response.count);
        MyApplication.badgeCount = this.response.count;
        // Closes the loading dialog opened by ExpandToggleClickListener; AddToCartRunnable also
        // dismisses it after posting this runnable.
        WeShopDetailPageView.getLoadingDialog(this.parent.parent.view).dismiss();
    }
}

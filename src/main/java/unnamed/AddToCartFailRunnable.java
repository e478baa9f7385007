/*
 * Runs on the UI thread when the cart reply reports no success, and shows the server's status
 * message as a short toast on the detail page's activity.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

final class AddToCartFailRunnable implements Runnable
{
    private AddToCartRunnable parent;
    private CartResponse response;
    
    AddToCartFailRunnable(final AddToCartRunnable parent, final CartResponse response) {
        this.parent = parent;
        this.response = response;
    }
    
    @Override
    public final void run() {
        Toast.makeText(WeShopDetailPageView.getActivity(this.parent.parent.view), this.response.status.message, Toast.LENGTH_SHORT).show();
    }
}

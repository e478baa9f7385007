/*
 * Runs on the UI thread after AddToCartRunnable's request throws, and shows the exception message
 * as a short toast on the detail page's activity; String.valueOf turns a null message into the
 * text "null".
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

final class AddToCartErrorRunnable implements Runnable
{
    private AddToCartRunnable parent;
    private Exception error;
    
    AddToCartErrorRunnable(final AddToCartRunnable parent, final Exception error) {
        this.parent = parent;
        this.error = error;
    }
    
    @Override
    public final void run() {
        Toast.makeText(WeShopDetailPageView.getActivity(this.parent.parent.view), String.valueOf(this.error.getMessage()), Toast.LENGTH_SHORT).show();
    }
}

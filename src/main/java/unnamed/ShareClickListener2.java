/*
 * Click handler on the detail page that passes the loaded detail's action to ActionLauncher.launch
 * with a null third argument, so the detail must be loaded before a tap.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

public final class ShareClickListener2 implements View.OnClickListener
{
    private WeShopDetailPageView view;
    
    public ShareClickListener2(final WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(final View view) {
        ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getDetail(this.view).action, null);
    }
}

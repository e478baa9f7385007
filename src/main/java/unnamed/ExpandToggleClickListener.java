/*
 * Click handler for the detail page's action button, which works in two steps. When
 * isPanelCollapsed reports true, it makes the option panel visible and animates it. Otherwise it
 * shows the loading dialog and runs AddToCartRunnable on a new thread.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

public final class ExpandToggleClickListener implements View.OnClickListener
{
    final WeShopDetailPageView view;
    
    public ExpandToggleClickListener(final WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(final View view) {
        if (WeShopDetailPageView.isPanelCollapsed(this.view)) {
            WeShopDetailPageView.getPanel(this.view).setVisibility(View.VISIBLE);
            // setRotation exists only from API level 11 onward, so older devices leave the arrow
            // unrotated.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                WeShopDetailPageView.getArrow(this.view).setRotation(180.0f);
            }
            new PanelAnimTask(this.view).execute(new Integer[] { Math.abs(WeShopDetailPageView.getPanel(this.view).getHeight()), 15 });
        }
        else {
            WeShopDetailPageView.getLoadingDialog(this.view).show();
            new Thread(new AddToCartRunnable(this)).start();
        }
    }
}

/*
 * Click handler on the detail page that runs ActionTask with action type 232 and the parameter
 * FilterType=3, passing 1 as the third argument where DetailActionClickListener passes 0.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

public final class FilterTypeThreeClickListener implements View.OnClickListener
{
    private WeShopDetailPageView view;
    
    public FilterTypeThreeClickListener(final WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(final View view) {
        final ActionItem actionItem = new ActionItem();
        actionItem.actionType = 232;
        actionItem.actionParam = "FilterType=3";
        new ActionTask(WeShopDetailPageView.getActivity(this.view), actionItem, 1, null, null, null).execute();
    }
}

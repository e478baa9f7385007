/*
 * Click handler on the finish page that runs ActionTask with action type 232 and FilterType=0; it
 * differs from FilterTypeThreeClickListener only in the filter value and the page that supplies
 * the activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopFinishView;

public final class FilterTypeZeroClickListener implements View.OnClickListener
{
    private WeShopFinishView view;
    
    public FilterTypeZeroClickListener(final WeShopFinishView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(final View view) {
        final ActionItem actionItem = new ActionItem();
        actionItem.actionType = 232;
        actionItem.actionParam = "FilterType=0";
        new ActionTask(WeShopFinishView.getActivity(this.view), actionItem, 1, null, null, null).execute();
    }
}

package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

public final class DetailActionClickListener implements View.OnClickListener
{
    private WeShopDetailPageView view;
    
    public DetailActionClickListener(final WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(final View view) {
        // Starts ActionTask with action code 250 and no query. An exception while building or
        // starting the task is only logged.
        try {
            final ActionItem actionItem = new ActionItem();
            actionItem.actionType = 250;
            new ActionTask(WeShopDetailPageView.getActivity(this.view), actionItem, 0, null, null, null).execute();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

/*
 * Click handler on the finish page that starts a message action addressed to a user id fixed when
 * the handler is created.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopFinishView;

public final class SendMessageClickListener implements View.OnClickListener
{
    private WeShopFinishView view;
    /**
     * Every click sends this same id; another user needs a new listener.
     */
    private long userId;
    
    public SendMessageClickListener(final WeShopFinishView view, final long userId) {
        this.view = view;
        this.userId = userId;
    }
    
    @Override
    public final void onClick(final View view) {
        // Sends action 240 through ActionTask. The query begins with '&' and carries userId as
        // toUID.
        final ActionItem actionItem = new ActionItem();
        actionItem.actionType = 240;
        actionItem.actionParam = "&toUID=" + this.userId;
        new ActionTask(WeShopFinishView.getActivity(this.view), actionItem, 0, null, null, null).execute();
    }
}

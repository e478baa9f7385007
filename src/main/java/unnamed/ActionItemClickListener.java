/*
 * Launches an action item when its row is clicked, treating action type 260 specially.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.main;

final class ActionItemClickListener
    implements android.view.View.OnClickListener
{

    ActionItemClickListener(ItemListAdapter adapter, ActionItem actionItem)
    {
        this.adapter = adapter;
        this.actionItem = actionItem;
    }

    public final void onClick(View v)
    {
        // Types other than 250 and 260 launch with the adapter's context. Type 250 reaches the
        // last branch, which does the same.
        if(actionItem.actionType != 250 && actionItem.actionType != 260)
            ActionLauncher.launch(adapter.context, actionItem, null);
        else
        if(actionItem.actionType == 260)
        {
            // Type 260 launches only when DisplayUtil.checkLogin passes, with param "1" when
            // main's config for the activity is enabled and "0" otherwise. If the check fails,
            // nothing is launched.
            if(DisplayUtil.checkLogin(adapter.context))
                if(main.getConfig(adapter.activity).enabled)
                    ActionLauncher.launchWithParam(adapter.activity, actionItem, "1", null, null);
                else
                    ActionLauncher.launchWithParam(adapter.activity, actionItem, "0", null, null);
        } else
        {
            ActionLauncher.launch(adapter.context, actionItem, null);
        }
    }

    private ActionItem actionItem;
    private ItemListAdapter adapter;
}

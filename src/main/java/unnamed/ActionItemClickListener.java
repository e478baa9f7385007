package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.main;

/**
 * Click handler for an item in ItemListAdapter.
 */
final class ActionItemClickListener
    implements android.view.View.OnClickListener
{

    ActionItemClickListener(ItemListAdapter itemlistadapter, ActionItem actionitem)
    {
        this.itemlistadapter = itemlistadapter;
        actionItem = actionitem;
    }

    public final void onClick(View v)
    {
        ActionItem modifyitem = actionItem;
        // Types 250 and 260 are special-cased. Type 250 ends up on the same plain launch as any
        // other type.
        if(modifyitem.actionType != 250 && modifyitem.actionType != 260)
            ActionLauncher.launch(itemlistadapter.context, actionItem, null);
        else
        if(modifyitem.actionType == 260)
        {
            // Type 260 launches only when DisplayUtil allows it. It passes "1" or "0" depending on
            // whether the config is enabled.
            if(DisplayUtil.checkLogin(itemlistadapter.context))
                if(main.getConfig(itemlistadapter.activity).enabled)
                    ActionLauncher.launchWithParam(itemlistadapter.activity, actionItem, "1", null, null);
                else
                    ActionLauncher.launchWithParam(itemlistadapter.activity, actionItem, "0", null, null);
        } else
        {
            ActionLauncher.launch(itemlistadapter.context, actionItem, null);
        }
    }

    private ActionItem actionItem;
    private ItemListAdapter itemlistadapter;
}

package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.ActionView;

import java.util.ArrayList;

/**
 * Submits the form's fields with the button's action item through ActionView.submit, using the
 * clicked view's context.
 */
final class ButtonClickListener
    implements android.view.View.OnClickListener
{

    ButtonClickListener(ActionViewBuilder actionviewbuilder, ActionItem actionitem, ArrayList arraylist)
    {
        ActionViewBuilder = actionviewbuilder;
        actionItem = actionitem;
        groups = arraylist;
    }

    public final void onClick(View v)
    {
    	ActionView.submit(ActionViewBuilder.actionView, v.getContext(), actionItem, groups);
    }

    private ActionViewBuilder ActionViewBuilder;
    private ActionItem actionItem;
    private ArrayList groups;
}

/*
 * Submits the form when one of its buttons is clicked, passing the button's item and the form's
 * fields to ActionView.submit.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.ActionView;

import java.util.ArrayList;

final class ButtonClickListener
    implements android.view.View.OnClickListener
{

    ButtonClickListener(ActionViewBuilder builder, ActionItem actionItem, ArrayList groups)
    {
        this.builder = builder;
        this.actionItem = actionItem;
        this.groups = groups;
    }

    public final void onClick(View v)
    {
    	// The builder is kept only to reach its action view; the context comes from the clicked
    	// button.
    	ActionView.submit(builder.actionView, v.getContext(), actionItem, groups);
    }

    private ActionViewBuilder builder;
    private ActionItem actionItem;
    private ArrayList groups;
}

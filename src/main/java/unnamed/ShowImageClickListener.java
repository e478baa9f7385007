/*
 * Opens ImageViewDialogActivity to show a group's image when clicked, passing the group's source
 * id as the SourceID extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.ImageViewDialogActivity;
import cn.ralrotra.client3483468.view.ActionView;

public final class ShowImageClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View v)
    {
        Intent intent = new Intent(ActionView.getActivity(actionView), ImageViewDialogActivity.class);
        intent.putExtra("SourceID", group.sourceId);
        // Started without asking for a result, so nothing comes back to the action view.
        ActionView.getActivity(actionView).startActivity(intent);
    }

    private ActionView actionView;
    private ActionGroup group;

    public ShowImageClickListener(ActionView actionview, ActionGroup actiongroup)
    {
        actionView = actionview;
        group = actiongroup;
    }
}

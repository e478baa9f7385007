/*
 * Removes the chosen attachment by clearing its URI, showing the attach button again and hiding
 * the attachment view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.ActionView;

public final class ClearPhotoClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        ActionView.setAttachmentUri(actionView, null);
        ActionView.getAttachButton(actionView).setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the empty attachment view takes no space.
        ActionView.getAttachmentView(actionView).setVisibility(View.GONE);
    }

    private ActionView actionView;

    public ClearPhotoClickListener(ActionView actionview)
    {
        actionView = actionview;
    }
}

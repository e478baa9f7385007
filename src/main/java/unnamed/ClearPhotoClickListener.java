package unnamed;

import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3483468.view.ActionView;

public final class ClearPhotoClickListener
    implements android.view.View.OnClickListener
{

    /**
     * Drops the attachment URI, shows the attach button again and removes the attachment view from
     * the layout.
     */
    public final void onClick(View view)
    {
        ActionView.setAttachmentUri(actionView, (Uri)null);
        ActionView.getAttachButton(actionView).setVisibility(0);
        ActionView.getAttachmentView(actionView).setVisibility(8);
    }

    private ActionView actionView;

    public ClearPhotoClickListener(ActionView actionview)
    {
        actionView = actionview;
    }
}

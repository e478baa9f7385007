/*
 * Clears the photo preview by setting the stored photo URI to null, emptying the image and hiding
 * the clear button.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.ActionView;

public final class ClearPreviewClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View v)
    {
        ActionView.setPhotoUri(actionView, null);
        ActionView.getPhotoHolder(actionView).image.setImageBitmap(null);
        ActionView.getPhotoHolder(actionView).clearButton.setVisibility(View.GONE);
    }

    private ActionView actionView;

    public ClearPreviewClickListener(ActionView actionview)
    {
        actionView = actionview;
    }
}

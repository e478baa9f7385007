/*
 * Handles the close button of the action error dialog by finishing the activity that hosts the
 * view, reached through the poster and then its task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3483468.view.ActionView;

final class ErrorDialogCancelListener implements android.content.DialogInterface.OnClickListener
{
    private ActionErrorPoster parent;

    ErrorDialogCancelListener(ActionErrorPoster parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActionView.getActivity(this.parent.parent.view).finish();
    }
}

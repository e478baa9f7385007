/*
 * Handles the retry button of the action error dialog. It shows the view's loading dialog again
 * and starts the view's load runnable on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3483468.view.ActionView;

final class ErrorDialogRetryListener implements android.content.DialogInterface.OnClickListener
{
    private ActionErrorPoster parent;

    ErrorDialogRetryListener(ActionErrorPoster parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActionView.getLoadingDialog(this.parent.parent.view).show();
        new Thread(ActionView.getLoadRunnable(this.parent.parent.view)).start();
    }
}

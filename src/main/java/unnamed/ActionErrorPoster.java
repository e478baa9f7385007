/*
 * Shows, when posted to the view's handler, an error dialog for a failed form load, with the
 * exception message, a retry button and a close button, then marks the view finished. Both button
 * listeners reach the view through this poster's parent task.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.ActionView;

final class ActionErrorPoster implements Runnable
{
    final ActionViewTask parent;
    private Exception error;

    ActionErrorPoster(ActionViewTask parent, Exception error)
    {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public final void run() {
        try {
            // If building or showing the dialog throws, the exception is swallowed here, so
            // setFinished below is skipped.
            new AlertDialog.Builder(ActionView.getActivity(this.parent.view)).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title).setMessage(this.error.getMessage()).setPositiveButton(R.string.retry, new ErrorDialogRetryListener(this)).setNegativeButton(R.string.close, new ErrorDialogCancelListener(this)).show();
            ActionView.setFinished(this.parent.view, true);
        } catch(Exception ignored)  {
        }
    }
}

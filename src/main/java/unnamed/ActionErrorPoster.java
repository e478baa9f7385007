package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3483468.view.ActionView;

/**
 * Shows the failure with retry and cancel buttons, then marks the view finished.
 */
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
            new AlertDialog.Builder(ActionView.getActivity(this.parent.view)).setIcon(2130837672).setTitle(2131165224).setMessage(this.error.getMessage()).setPositiveButton(2131165223, new ErrorDialogRetryListener(this)).setNegativeButton(2131165225, new ErrorDialogCancelListener(this)).show();
            ActionView.setFinished(this.parent.view, Boolean.valueOf(true));
        } catch(Exception ignored)  {
        }
    }
}

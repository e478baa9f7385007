/*
 * Shows, when run, an error dialog for a failed content load with the exception message. Its retry
 * button restarts the content loader, and its exit button is handled by LoadErrorCancelListener.
 * It builds a dialog on the activity, so it has to be run on the UI thread.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.main;

public final class LoadErrorDialog implements Runnable
{
    final main activity;
    private Exception error;

    public LoadErrorDialog(main activity, Exception error)
    {
        this.activity = activity;
        this.error = error;
    }

    public final void run() {
        new AlertDialog.Builder(this.activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title).setMessage(this.error.getMessage()).setPositiveButton(R.string.retry, new LoadErrorRetryListener(this)).setNegativeButton(R.string.exit, new LoadErrorCancelListener(this)).show();
    }
}

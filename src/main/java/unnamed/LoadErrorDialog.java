package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3483468.main;

/**
 * Shows a content-load failure. Retry restarts the content loader.
 */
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
        new AlertDialog.Builder(this.activity).setIcon(2130837672).setTitle(2131165224).setMessage(this.error.getMessage()).setPositiveButton(2131165223, new LoadErrorRetryListener(this)).setNegativeButton(2131165275, new LoadErrorCancelListener(this)).show();
    }
}

/*
 * Handles the retry button on the load error dialog. It logs a marker, sets the activity's loading
 * flag and starts the activity's content loader on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3483468.main;

final class LoadErrorRetryListener implements android.content.DialogInterface.OnClickListener
{
    private LoadErrorDialog parent;

    LoadErrorRetryListener(LoadErrorDialog parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ApiClient.log("loadContent Start 4");
        // The flag is set before the thread starts, so location callbacks that check
        // isContentLoading do not start a second loader in the meantime.
        main.setLoading(this.parent.activity, true);
        new Thread(main.getContentLoader(this.parent.activity)).start();
    }
}

/*
 * Shows an exception's message as a long toast, run through the action view's handler so the toast
 * is made on that handler's thread.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3483468.view.ActionView;

final class ErrorToastRunnable
    implements Runnable
{

    ErrorToastRunnable(CatalogItemSelectedListener catalogitemselectedlistener, Exception exception)
    {
        CatalogItemSelectedListener = catalogitemselectedlistener;
        exception1 = exception;
    }

    public final void run()
    {
        // The activity comes from the action view of the catalog listener that posted this.
        Toast.makeText(ActionView.getActivity(CatalogItemSelectedListener.actionView), exception1.getMessage(), Toast.LENGTH_LONG).show();
    }

    private CatalogItemSelectedListener CatalogItemSelectedListener;
    private Exception exception1;
}

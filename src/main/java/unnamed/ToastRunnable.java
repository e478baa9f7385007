/*
 * Shows a failed catalog request's server message as a long toast, run through the action view's
 * handler.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3483468.view.ActionView;

final class ToastRunnable
    implements Runnable
{

    ToastRunnable(CatalogItemSelectedListener catalogitemselectedlistener, String s)
    {
        CatalogItemSelectedListener = catalogitemselectedlistener;
        msg = s;
    }

    public final void run()
    {
        // The activity comes from the posting listener's action view.
        Toast.makeText(ActionView.getActivity(CatalogItemSelectedListener.actionView), msg, Toast.LENGTH_LONG).show();
    }

    private CatalogItemSelectedListener CatalogItemSelectedListener;
    private String msg;
}

package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3483468.view.CommodityDetailPageView;

/**
 * Handles taps on a list dialog whose first entries match result.actions, in the same order.
 */
public final class DialogItemClickListener implements DialogInterface.OnClickListener {
    private CommodityDetailPageView view;
    private ActionResult2 result;
    private Context context;
    private CharSequence[] items;

    public DialogItemClickListener(CommodityDetailPageView view, ActionResult2 actionResult, Context context, CharSequence[] items) {
        this.view = view;
        this.result = actionResult;
        this.context = context;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Indexes below actions.size() launch that action. The index just past them reruns
        // getLoadRunnable(view) on a new thread, and only when retryDisabled is false.
        if (which < this.result.actions.size()) {
            ActionLauncher.launch(this.context, this.result.actions.get(which), null);
        } else if (which == this.result.actions.size() && !this.result.retryDisabled) {
            new Thread(CommodityDetailPageView.getLoadRunnable(this.view)).start();
        }
    }
}

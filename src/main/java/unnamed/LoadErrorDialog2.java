package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.CommodityDetailPageView;

/**
 * Shows the load error message with a retry button and an exit button. The dialog is built on
 * getHostActivity(view).
 */
final class LoadErrorDialog2 implements Runnable {
    final CommodityHtmlLoader loader;
    private Exception error;

    LoadErrorDialog2(CommodityHtmlLoader commodityHtmlLoader, Exception exception) {
        this.loader = commodityHtmlLoader;
        this.error = exception;
    }

    @Override
    public final void run() {
        try {
            new AlertDialog.Builder(CommodityDetailPageView.getHostActivity(this.loader.view)).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title)
                    .setMessage(this.error.getMessage()).setPositiveButton(R.string.retry, new ErrorRetryListener(this))
                    .setNegativeButton(R.string.close, new ErrorExitListener(this)).show();
        } catch (Exception e) {
            // show() can throw once getHostActivity(view) can no longer host a window. The error is only printed
            // and no dialog appears.
            e.printStackTrace();
        }
    }
}

package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3483468.view.CommodityDetailPageView;

/**
 * Retry button: shows getProgressDialog(view) again, then reruns getLoadRunnable(view) on a new
 * thread. This depends on the guard having been reset in the loader's catch.
 */
final class ErrorRetryListener implements DialogInterface.OnClickListener {
    private LoadErrorDialog2 errorDialog;

    ErrorRetryListener(LoadErrorDialog2 loadErrorDialog2) {
        this.errorDialog = loadErrorDialog2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CommodityDetailPageView.getProgressDialog(this.errorDialog.loader.view).show();
        new Thread(CommodityDetailPageView.getLoadRunnable(this.errorDialog.loader.view)).start();
    }
}

package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3483468.view.CommodityDetailPageView;

/**
 * Exit button: calls finish() on getHostActivity(view), so the page closes instead of staying open with nothing
 * loaded.
 */
final class ErrorExitListener implements DialogInterface.OnClickListener {
    private LoadErrorDialog2 errorDialog;

    ErrorExitListener(LoadErrorDialog2 loadErrorDialog2) {
        this.errorDialog = loadErrorDialog2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CommodityDetailPageView.getHostActivity(this.errorDialog.loader.view).finish();
    }
}

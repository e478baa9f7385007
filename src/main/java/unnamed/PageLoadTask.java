/*
 * Runs the goods-detail request as an AsyncTask. onPreExecute shows the optional dialog and
 * doInBackground calls the server. onPostExecute then closes the dialog and either shows a message
 * or hands the data to target.setup.
 */
package unnamed;

import android.app.Dialog;
import android.os.AsyncTask;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopDetailPageView;

/**
 * Loads a goods detail (param chooses the goods) and shows it in target; dialog, when given,
 * covers the screen meanwhile. A refusal or a failure is shown in a dialog.
 */
public final class PageLoadTask extends AsyncTask<Object, Object, WeShopDetailData> {
	private final BaseActivity activity;
	private final WeShopDetailPageView target;
	private final Dialog dialog;
	private final String param;

	public PageLoadTask(BaseActivity activity, WeShopDetailPageView target, Dialog dialog, String param) {
		this.activity = activity;
		this.target = target;
		this.dialog = dialog;
		this.param = param;
	}

	@Override
	protected void onPreExecute() {
		if (dialog != null) {
			dialog.show();
		}
	}

	@Override
	protected WeShopDetailData doInBackground(Object... params) {
		try {
			// Any exception becomes a null result, which onPostExecute reports with the generic
			// load_failed text.
			return ApiClient.loadGoodsDetail(activity, param);
		} catch (Exception e) {
			ApiClient.logError("PageLoadTask", "goods detail", e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(WeShopDetailData data) {
		// The dialog is closed before any outcome is shown, so a failure message never appears
		// underneath it.
		if (dialog != null) {
			dialog.dismiss();
		}
		// The null check must come before data.status is read. A non-success status shows the
		// server's own message and also passes the status on to showMessage.
		if (data == null) {
			ActionLauncher.showMessage(activity, activity.getString(R.string.load_failed), null);
		} else if (!data.status.success) {
			ActionLauncher.showMessage(activity, data.status.message, data.status);
		} else {
			target.setup(data);
		}
	}
}

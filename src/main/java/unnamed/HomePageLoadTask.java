/*
 * Fetches the first page of home data for an action off the UI thread, with a loading dialog shown
 * from construction until the result is handled. On success the mode decides the target: 0 starts
 * an activity, 1 starts it for a result, and a negative mode builds a personal center view inside
 * the given container. Failures show the server's status message, or a generic load-failed text
 * when no result came back. The result travels in a field that the background step sets and the
 * post-execute step reads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.component.LayoutRelative;
import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

public final class HomePageLoadTask extends AsyncTask {
	private Context context;
	private ActionItem params;
	private HomePageResponse result;
	private int mode;
	private Intent intent;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog dialog;

	protected final Object doInBackground(Object[] params) {
		return loadHomePage();
	}

	protected final void onPostExecute(Object result) {
		if (this.result != null) {
			if (this.result.status.success) {
				// A mode of 2 or more builds the intent but launches nothing.
				if (this.mode >= 0) {
					this.intent = new Intent(this.context, BaseActivity.class);
					this.intent.putExtra("HomePage", this.result);
					this.intent.putExtra("ActionItem", this.params);
					this.intent.putExtra("ZID", this.params.zid);
					this.intent.putExtra("ActionID", this.params.actionId);
					this.intent.putExtra("SourceID", this.params.sourceId);
					this.intent.putExtra("ActionParam", this.params.actionParam);
					this.intent.putExtra("InnerItem", this.innerItem);
					// Without keepInHistory the started activity leaves no entry in the back
					// stack.
					if (!this.params.keepInHistory) {
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (this.mode == 0) {
						this.context.startActivity(this.intent);
					} else if (this.mode == 1) {
						((Activity) this.context).startActivityForResult(
								this.intent, ActionLauncher.REQUEST_CODE);
					}
				} else {
					// negative mode: show the page inline in the container
					WeShopPersonalCenterView v = new WeShopPersonalCenterView(
							this.context);
					v.setLayoutParams(this.layoutParams);
					v.setup((BaseActivity) this.context, this.params, this.result);
					this.container.addView(v);
				}
			} else {
				ActionLauncher.showMessage((Activity) this.context, this.result.status.message,
						this.result.status);
			}
		} else {
			ActionLauncher.showMessage((Activity) this.context,
					this.context.getString(R.string.load_failed), null);
		}

		// Dismissed here on every outcome, success or failure.
		this.dialog.dismiss();
		super.onPostExecute(result);
	}

	public HomePageLoadTask(Context context, ActionItem params, int mode,
			InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.params = params;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.dialog = LoadingDialog.create(context);
		this.dialog.show();
	}

	private HomePageResponse loadHomePage() {
		try {
			// Requests page 1 with 20 entries. An exception leaves result null, which the
			// post-execute step reports as load failed.
			this.result = ApiClient.getHomePage(this.context, this.params.actionParam, 1, 20);
		} catch (Exception e) {
			e.printStackTrace();
			this.dialog.dismiss();
		}

		return this.result;
	}
}

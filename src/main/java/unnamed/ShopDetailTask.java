/*
 * Loads the details of a shop location in the background and shows them when done. The constructor
 * opens a loading dialog at once. doInBackground requests the wslocdetails page for locationId
 * when the network is available. onPostExecute then, depending on mode, either opens BaseActivity
 * with the detail and the action item's fields as extras, or builds a WeShopAroundDetailView
 * inside the given container. onPostExecute closes the loading dialog in every outcome.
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
import cn.ralrotra.client3483468.view.WeShopAroundDetailView;

public final class ShopDetailTask extends AsyncTask {
	private ActionItem shopItem;
	/**
	 * Stays null when the network is unavailable or the request throws, which onPostExecute treats
	 * as having no detail.
	 */
	private ShopDetailResult result;
	/**
	 * 0 starts the detail page and 1 starts it for a result; a negative value embeds the view in
	 * the container instead. Values above 1 build the intent but start nothing.
	 */
	private int mode;
	private Context context;
	private int locationId;
	private Intent intent;
	private InnerItem innerItem;
	private LoadingDialog loadingDialog;
	/**
	 * Used, along with layoutParams, only when mode is negative.
	 */
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;

	public ShopDetailTask(Context context, ActionItem actionItem, int mode,
			int locationId, InnerItem innerItem, LayoutRelative layoutRelative,
			RelativeLayout.LayoutParams layoutParams) {
		this.shopItem = actionItem;
		this.context = context;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = layoutRelative;
		this.layoutParams = layoutParams;
		this.locationId = locationId;
		// The dialog is shown from the constructor, so the task has to be created on the UI
		// thread.
		this.loadingDialog = LoadingDialog.create(context);
		this.loadingDialog.show();
	}

	@Override
	protected void onPostExecute(Object result) {
		// Null when loading failed or was skipped because the network was unavailable.
		ShopDetailResult shopDetail = (ShopDetailResult) result;
		if ((shopDetail != null) && (shopDetail.shopDetail != null)) {
			// a non-negative mode opens the detail page, otherwise the detail is added to the container
			if (this.mode >= 0) {
				ApiClient.logDebug("ShopDebug", "ActionHandle  shopDetail...."
						+ this.shopItem.actionType);
				ApiClient.logDebug("ShopDebug", "ActionHandle  shopDetail...."
						+ shopDetail);

				this.intent = new Intent(this.context, BaseActivity.class);
				this.intent.putExtra("AroundShopDetail", shopDetail.shopDetail);
				// The ActionItem is sent whole, and its zid, actionId, sourceId and actionParam
				// are also sent as separate extras.
				this.intent.putExtra("ActionItem", this.shopItem);
				this.intent.putExtra("ZID", this.shopItem.zid);
				this.intent.putExtra("ActionID", this.shopItem.actionId);
				this.intent.putExtra("SourceID", this.shopItem.sourceId);
				this.intent.putExtra("ActionParam", this.shopItem.actionParam);
				this.intent.putExtra("InnerItem", this.innerItem);
				if (!this.shopItem.keepInHistory) {
					// keeps the detail page out of the history stack
					this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				}

				if (this.mode == 0) {
					this.context.startActivity(this.intent);
				} else if (this.mode == 1) {
					((Activity) this.context).startActivityForResult(
							this.intent, ActionLauncher.REQUEST_CODE);
				}

			} else {
				// Embedding requires the context to be a BaseActivity and both the container and
				// the layout params to be set.
				WeShopAroundDetailView view = new WeShopAroundDetailView(
						this.context);
				view.setLayoutParams(this.layoutParams);
				view.showDetail((BaseActivity) this.context, shopDetail.shopDetail);
				this.container.addView(view);
			}
		} else if (DisplayUtil.isNetworkAvailable(this.context)) {
			// Offline, loadShopDetail has already said so.
			ActionLauncher.showMessage((Activity) this.context,
					this.context.getString(R.string.load_failed), null);
		}

		// Reached on every path, so the dialog closes whether the detail was shown or not.
		this.loadingDialog.dismiss();
		super.onPostExecute(result);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadShopDetail();
	}

	private ShopDetailResult loadShopDetail() {
		try {
			// When the network is unavailable, nothing is requested, the message is shown and null
			// is returned.
			if (DisplayUtil.isNetworkAvailable(this.context)) {
				String url = AppConfig.getServerUrl(this.context, "")
						+ "/weshop/shoploc/wslocdetails." + AppConfig.pageExtension
						+ "?locId=" + this.locationId + AppConfig.getCommonParams(this.context);

				this.result = new ShopDetailResult(HttpClient.request(this.context, url,
						0, true, false));
			} else {
				ActionLauncher.showMessage((Activity) this.context,
						this.context.getString(R.string.network_unavailable), null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Closes the dialog early on an exception; onPostExecute dismisses it again
			// afterwards.
			this.loadingDialog.dismiss();
		}
		// Returns the field, which is null unless the request completed.
		return this.result;
	}
}

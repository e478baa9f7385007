/*
 * Loads the first page of 20 friend updates off the UI thread while a loading dialog shows, then
 * acts by mode. Mode 0 starts BaseActivity with the result and the action item's fields, mode 1
 * starts it for a result, and any other non-negative mode builds the intent but starts nothing. A
 * negative mode builds the friend-update view in place inside the given container. A failed status
 * shows the server message, and a null result shows the load-failed text.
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
import cn.ralrotra.client3483468.view.WeShopFriendDynamicView;

/**
 * 朋友动态异步数据加载类
 * 
 */
public final class FriendDynamicTask extends AsyncTask<Void, Integer, FriendDynamic> {

	private ActionItem actionItem;
	private Context context;
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private Intent intent;
	private LoadingDialog progressDialog;

	private FriendDynamic result;
	
	public FriendDynamicTask(Context paramContext, ActionItem paramActionItem, int paramInt,
			InnerItem paramInnerItem, LayoutRelative paramLayoutRelative,
			RelativeLayout.LayoutParams paramLayoutParams) {
		context = paramContext;
		actionItem = paramActionItem;
		mode = paramInt;
		innerItem = paramInnerItem;
		container = paramLayoutRelative;
		layoutParams = paramLayoutParams;
		// The dialog appears as soon as the task is built, before execute(); onPostExecute is
		// where it is dismissed.
		progressDialog = LoadingDialog.create(context);
		progressDialog.show();
	}

	@Override
	protected final FriendDynamic doInBackground(Void[] paramArrayOfVoid) {
		return loadFriendDynamic();
	}

	/**
	 * 在后台加载第一页朋友动态（每页20条）
	 * @return FriendDynamic
	 */
	private FriendDynamic loadFriendDynamic() {
		// On an exception the dialog is closed here and result stays null, so onPostExecute
		// reports the load-failed message.
		try {
			result = ApiClient.getFriendDynamics(context, 1, 20);
		} catch (Exception e) {
			e.printStackTrace();
			progressDialog.dismiss();
		}
		return result;
	}

	@Override
	protected final void onPostExecute(FriendDynamic paramFriendDynamic) {
		if (result != null) {
			if (result.status.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("FriendDynamicList", result);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// FLAG_ACTIVITY_NO_HISTORY keeps the started screen out of the back stack when
					// the action item asks not to be kept.
					if (!actionItem.keepInHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (mode == 0)
						context.startActivity(this.intent);
					else if (mode == 1)
						((Activity) context).startActivityForResult(
								this.intent, ActionLauncher.REQUEST_CODE);
				} else {
					// A negative mode needs context to be a BaseActivity; mode 1 and both message
					// branches need an Activity, or the casts throw.
					WeShopFriendDynamicView weShopFriendDynamicView = new WeShopFriendDynamicView(context);
					weShopFriendDynamicView.setLayoutParams(layoutParams);
					weShopFriendDynamicView
							.bindData((BaseActivity) context, result);
					container.addView(weShopFriendDynamicView);
				}
			} else {
				ActionLauncher.showMessage((Activity) context, result.status.message,
						result.status);
			}
		} else {
			ActionLauncher.showMessage((Activity) context, context
					.getString(R.string.load_failed), null);
		}
		progressDialog.dismiss();
		super.onPostExecute(paramFriendDynamic);
	}
}

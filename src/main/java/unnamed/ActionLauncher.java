/*
 * Sends every launch entry point into one private launchWithParam, which switches on actionType.
 * Types that need server data first start a loader task with a mode, and types with their own
 * Activity build an intent for start. The default opens BaseActivity with the item and its ids,
 * or, inside a container, has the host BaseActivity show it. start applies the no-history flag and
 * chooses between startActivityForResult and a new task. resultOptions and showMessage are dialog
 * helpers.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.HtmlModeActivity;
import cn.ralrotra.client3483468.MyCouponActivity;
import cn.ralrotra.client3483468.PaylistActivity;
import cn.ralrotra.client3483468.WeShopArgueActivity;
import cn.ralrotra.client3483468.WeShopOrderDetailActivity;
import cn.ralrotra.client3483468.MapCardActivity;
import cn.ralrotra.client3483468.MediaPlayerActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.ShareActivity;
import cn.ralrotra.client3483468.component.LayoutRelative;
import cn.ralrotra.client3483468.main;

/**
 * Opens the screen for an action. Types whose screens need the server's data first start their
 * loader task; every other type opens BaseActivity, which shows the view its actionType names.
 * With a container, the screen is put into it instead (the tabs of a group).
 */
public final class ActionLauncher {
	/** The request code screens are opened with, so that they can answer their opener. */
	public static final int REQUEST_CODE = 60234;

	public static void launch(Context context, ActionItem item, InnerItem innerItem) {
		// Opens with no container, no layout params and nothing added to actionParam.
		launch(context, item, innerItem, null, null);
	}

	public static void launch(Context context, ActionItem item, InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		// An empty param leaves actionParam unchanged.
		launchWithParam(context, item, "", container, layoutParams, innerItem);
	}

	/** Opens item with param added to its actionParam. */
	public static void launchWithParam(Activity activity, ActionItem item, String param, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		// This overload passes no InnerItem.
		launchWithParam(activity, item, param, container, layoutParams, null);
	}

	private static void launchWithParam(Context context, ActionItem item, String param, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams, InnerItem innerItem) {
		// How a loader task shows its screen: in the container (-1), for a result (1) or started (0).
		int mode = container != null ? -1 : context instanceof Activity ? 1 : 0;
		switch (item.actionType) {
		case 390:
			// The districts of the item's city, then the shops around there (DistrictSelectTask).
			new DistrictLoadTask(context, item, container != null ? -1 : 1, 0, innerItem, container, layoutParams).execute();
			return;
		case 320: // a form that the server describes
			// param is handed to the task, so the form query can carry extra values.
			new ActionLaunchTask(context, item, param, 0, mode, innerItem, container, layoutParams).execute();
			return;
		case 330: // a web page in its own screen
			Intent page = new Intent(context, HtmlModeActivity.class);
			page.putExtra("WebModeInfo", new WebModeInfo(context, item));
			// "advInfo" is added only when opened from main with its data already loaded.
			if (context instanceof main && main.getData((main) context) != null) {
				page.putExtra("advInfo", main.getData((main) context).info);
			}
			start(context, page, item);
			return;
		case 332: // a module page
			new ModulePageLoadTask(context, item, param, mode, innerItem, container, layoutParams).execute();
			return;
		// personal
		case 200009:
			new HomePageLoadTask(context, item, mode, innerItem, container, layoutParams).execute();
			return;
		case 312:
			new FriendDynamicTask(context, item, mode, innerItem, container, layoutParams).execute();
			return;
		// shop
		case 200010: // a shop's home ("&shopId=N")
			new ShopHomeLoadTask(context, item, mode, innerItem, container, layoutParams).execute();
			return;
		case 410:
			// An order's detail, its complaint, its ways to pay; the user's coupons: screens of their own.
			start(context, new Intent(context, WeShopOrderDetailActivity.class).putExtra("ActionItem", item), item);
			return;
		case 412:
			start(context, new Intent(context, WeShopArgueActivity.class).putExtra("ActionItem", item), item);
			return;
		case 413:
			start(context, new Intent(context, PaylistActivity.class).putExtra("ActionItem", item), item);
			return;
		case 420:
			start(context, new Intent(context, MyCouponActivity.class).putExtra("ActionItem", item), item);
			return;
		// goods
		case 371: // share a goods
			Intent share = new Intent(context, ShareActivity.class);
			share.putExtra("ActionItem", item);
			share.putExtra("Title", item.title);
			share.putExtra("ImageURL", item.iconUrl);
			start(context, share, item);
			return;
		// media
		case 350: // the media at PagePath
			start(context, new Intent(context, MediaPlayerActivity.class).putExtra("ActionItem", item), item);
			return;
		case 352: // a place's card
			// Only actionParam is put in the intent; start still reads keepInHistory from the
			// item.
			start(context, new Intent(context, MapCardActivity.class).putExtra("ActionParam", item.actionParam), item);
			return;
		default:
			// In a container the host shows the item itself; context must then be a BaseActivity
			// or the cast throws, and param and innerItem are not passed.
			if (container != null) {
				((BaseActivity) context).showAction(item, null);
				return;
			}
			Intent intent = new Intent(context, BaseActivity.class);
			intent.putExtra("ActionItem", item);
			intent.putExtra("ZID", item.zid);
			intent.putExtra("ActionID", item.actionId);
			intent.putExtra("SourceID", item.sourceId);
			// param is appended as it is: "a=1" plus "&b=2" gives "a=1&b=2", so param must bring
			// its own separator.
			intent.putExtra("ActionParam", item.actionParam + param);
			intent.putExtra("InnerItem", innerItem);
			start(context, intent, item);
		}
	}

	/** Starts a screen for item, answering its opener when the opener is a screen. */
	static void start(Context context, Intent intent, ActionItem item) {
		// Screens with keepInHistory false leave the back stack as soon as the user leaves them.
		if (!item.keepInHistory) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		}
		// REQUEST_CODE lets the opener recognise this screen's answer in onActivityResult.
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, REQUEST_CODE);
		} else {
			// An Activity started from a context that is not an Activity needs NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/** The choices after a result: its actions' titles, then retryText (unless retry is disabled), then close. */
	public static CharSequence[] resultOptions(Context context, ActionResult2 result, int retryText) {
		ArrayList<CharSequence> options = new ArrayList<CharSequence>();
		// Example: two actions with retry allowed give [t1, t2, retry, close]; with retry
		// disabled, [t1, t2, close]. Callers map a tapped index back through this order.
		for (ActionItem item : result.actions) {
			options.add(item.title);
		}
		if (!result.retryDisabled) {
			options.add(context.getString(retryText));
		}
		options.add(context.getString(R.string.close));
		return options.toArray(new CharSequence[0]);
	}

	/** Shows a message from the server or the app in a dialog, on the UI thread from any thread. */
	public static void showMessage(final Activity activity, final String message, ActionResult2 status) {
		activity.runOnUiThread(new Runnable() {
			// Runs on the UI thread whichever thread called showMessage, so loaders can report
			// from the background.
			public void run() {
				new AlertDialog.Builder(activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title)
						.setMessage(message).setPositiveButton(R.string.ok, null).show();
			}
		});
	}
}

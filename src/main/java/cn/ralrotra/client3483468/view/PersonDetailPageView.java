/*
 * Shows a person's detail as html in a full-size WebView. The constructor builds the web view and
 * a loading dialog, then calls refreshDetail, which shows the dialog and runs loadRunnable on a
 * new thread. The loaded html goes to showDetail, which posts to uiHandler to load it and run
 * PersonDetailTitleCallback. A failure goes to showActionResult, whose list DetailResultListener
 * handles. The static accessors expose the private state to code outside the class.
 */
package cn.ralrotra.client3483468.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;


import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActionResult2;
import unnamed.ContentLoader;
import unnamed.LoadingDialog;
import unnamed.PersonDetailTitleCallback;
import unnamed.PersonDetailRefreshCallback;
import unnamed.PersonDetailLoadRunnable;

/** A person's detail page: the server's html for the item's person (PersonDetailLoadRunnable). */
public class PersonDetailPageView extends FrameLayout {
	private final BaseActivity hostActivity;
	private final ActionItem itemInfo;
	private ContentLoader detailResult;
	private boolean loading;
	private final Dialog progressDialog;
	/**
	 * Field initializers run before the constructor body, so this runnable exists when the
	 * constructor calls refreshDetail.
	 */
	private final Runnable loadRunnable = new PersonDetailLoadRunnable(this);
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private final WebView webView;

	public PersonDetailPageView(BaseActivity host, ActionItem item) {
		super(host);
		hostActivity = host;
		itemInfo = item;
		webView = new WebView(host);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		progressDialog = LoadingDialog.create(host);
		// Loading starts when the view is made, after the dialog exists, since refreshDetail shows
		// it.
		refreshDetail(this, host);
	}

	/** A failed load: its message with its actions, then retry (unless disabled) and close. */
	public void showActionResult(Activity activity, ActionResult2 result) {
		// The load has ended with this result, so the flag is cleared and the spinner closed
		// before the choices appear.
		loading = false;
		progressDialog.dismiss();
		CharSequence[] items = ActionLauncher.resultOptions(activity, result, R.string.retry);
		new AlertDialog.Builder(activity).setTitle(result.message)
				.setItems(items, new DetailResultListener(this, result, activity)).show();
	}

	/** The result list: an action opens, the retry after them loads the detail again. */
	private static final class DetailResultListener implements DialogInterface.OnClickListener {
		private final PersonDetailPageView view;
		private final ActionResult2 result;
		private final Activity activity;

		DetailResultListener(PersonDetailPageView view, ActionResult2 result, Activity activity) {
			this.view = view;
			this.result = result;
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Indexes below actions.size() are the actions in order. Example: with 2 actions, 0
			// and 1 launch them, 2 retries unless retry is disabled, and any later index does
			// nothing beyond the dialog closing on the tap.
			if (which < result.actions.size()) {
				ActionLauncher.launch(activity, result.actions.get(which), null);
			} else if (which == result.actions.size() && !result.retryDisabled) {
				// The retry runs through PersonDetailRefreshCallback, given the view alone.
				new PersonDetailRefreshCallback(view).onRefresh();
			}
		}
	}

	public static BaseActivity getHostActivity(PersonDetailPageView view) {
		return view.hostActivity;
	}

	public static ActionItem getItemInfo(PersonDetailPageView view) {
		return view.itemInfo;
	}

	public static ContentLoader getDetailResult(PersonDetailPageView view) {
		return view.detailResult;
	}

	public static ContentLoader setDetailResult(PersonDetailPageView view, ContentLoader result) {
		view.detailResult = result;
		return result;
	}

	public static boolean isLoading(PersonDetailPageView view) {
		return view.loading;
	}

	public static boolean setLoading(PersonDetailPageView view, boolean loading) {
		view.loading = loading;
		return loading;
	}

	public static Dialog getProgressDialog(PersonDetailPageView view) {
		return view.progressDialog;
	}

	public static Runnable getLoadRunnable(PersonDetailPageView view) {
		return view.loadRunnable;
	}

	public static Handler getUiHandler(PersonDetailPageView view) {
		return view.uiHandler;
	}

	/** Loads the detail again. */
	public static void refreshDetail(PersonDetailPageView view, Activity activity) {
		// Dialog.show must run on the UI thread, so callers call this from there; only the load
		// goes to the new thread.
		view.progressDialog.show();
		new Thread(view.loadRunnable).start();
	}

	/** Called on the loading thread: shows html and the page's title on the UI thread. */
	public static void showDetail(final PersonDetailPageView view, Activity activity, final String html) {
		// Called from the loading thread, so the web view and title are touched only inside this
		// posted task.
		view.uiHandler.post(new Runnable() {
			@Override
			public void run() {
				// The html is handed over as data rather than fetched, declared as UTF-8
				// text/html.
				view.webView.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
				// The title is set in the same UI-thread step, right after the html is given to
				// the web view.
				new PersonDetailTitleCallback(view).onAction();
			}
		});
	}
}

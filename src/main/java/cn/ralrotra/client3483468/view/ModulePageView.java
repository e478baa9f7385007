/*
 * Shows one module's content, loaded off the UI thread. bind stores the page's module id and
 * custom flag, sets the title when there is one, creates the loading dialog and calls reload.
 * reload shows the dialog and runs loadRunnable on a new thread. Results come back through
 * showContent, which posts ModulePageUpdateRunnable to uiHandler, and finishRefresh dismisses the
 * dialog. A failure goes to showActionResult, whose choices ModulePageItemClickListener handles;
 * the static accessors let such outside code read and set the private state.
 */
package cn.ralrotra.client3483468.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActionResult2;
import unnamed.FileDownloadListener;
import unnamed.LoadingDialog;
import unnamed.ModuleContent;
import unnamed.ModulePage;
import unnamed.ModulePageItemClickListener;
import unnamed.ModulePageLoadRunnable;
import unnamed.ModulePageUpdateRunnable;
import unnamed.ModulePageWebViewClient;

/**
 * A module page: its module's content (ModulePageLoadRunnable), shown as a web page or as the
 * module's items on its background; an item opens its action.
 */
public class ModulePageView extends FrameLayout implements AdapterView.OnItemClickListener {
	private BaseActivity hostActivity;
	private int moduleId;
	private String customFlag;
	private ModuleContent content;
	private boolean loading;
	private Dialog progressDialog;
	/**
	 * One runnable per view, so every reload runs the same object on a fresh thread.
	 */
	private final Runnable loadRunnable = new ModulePageLoadRunnable(this);
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private final WebView webView;
	private final View nativeLayout;
	private final ListView itemList;

	public ModulePageView(Context context) {
		super(context);
		// Both the web view and the native layout come from the same inflated layout, so both
		// exist whichever mode shows.
		inflate(context, R.layout.module_page, this);
		webView = (WebView) findViewById(R.id.module_web);
		nativeLayout = findViewById(R.id.module_native);
		itemList = (ListView) findViewById(R.id.module_items);
		itemList.setOnItemClickListener(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ModulePageWebViewClient(this));
		webView.setDownloadListener(new FileDownloadListener(this));
	}

	/** Loads the content of page's module into this view, shown in host for item. */
	public void bind(BaseActivity host, ActionItem item, ModulePage page) {
		hostActivity = host;
		moduleId = page.moduleId;
		customFlag = page.customFlag;
		// An empty title leaves the bar as it is; title must not be null, since length() is called
		// on it.
		if (page.title.length() > 0) {
			host.setTitleBar(page.title, null);
		}
		// The dialog exists only from here on, so bind must come before reload, showActionResult
		// or finishRefresh.
		progressDialog = LoadingDialog.create(host);
		reload(this);
	}

	/** A failed load: its message with its actions, then retry (unless disabled) and close. */
	public void showActionResult(Activity activity, ActionResult2 result) {
		// The load has ended with this result, so the flag is cleared and the spinner closed
		// before the choices appear.
		loading = false;
		progressDialog.dismiss();
		CharSequence[] items = ActionLauncher.resultOptions(activity, result, R.string.retry);
		// The listener gets the same items array, so it can map a chosen index back to an action,
		// retry or close.
		new AlertDialog.Builder(activity).setTitle(result.message)
				.setItems(items, new ModulePageItemClickListener(this, result, activity, items)).show();
	}

	/** Shows the items of content in the native layout. */
	public void render(ModuleContent content, Activity activity) {
		// One title per item, in the order of content.items, so a row's position is that item's
		// index in onItemClick.
		ArrayList<String> titles = new ArrayList<String>();
		for (ActionItem item : content.items) {
			titles.add(item.title);
		}
		// ArrayAdapter given only a layout needs catalog_row to be a TextView.
		itemList.setAdapter(new ArrayAdapter<String>(activity, R.layout.catalog_row, titles));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions index the content field, not the argument render was given, so render must be
		// passed that same content for rows and items to line up.
		ActionLauncher.launch(hostActivity, content.items.get(position), null);
	}

	public static BaseActivity getHostActivity(ModulePageView view) {
		return view.hostActivity;
	}

	public static int getModuleId(ModulePageView view) {
		return view.moduleId;
	}

	public static String getCustomFlag(ModulePageView view) {
		return view.customFlag;
	}

	public static ModuleContent getContent(ModulePageView view) {
		return view.content;
	}

	/**
	 * Returns the value given, so a caller can use the assignment as an expression; setLoading
	 * does the same.
	 */
	public static ModuleContent setContent(ModulePageView view, ModuleContent content) {
		view.content = content;
		return content;
	}

	public static boolean isLoading(ModulePageView view) {
		return view.loading;
	}

	public static boolean setLoading(ModulePageView view, boolean loading) {
		view.loading = loading;
		return loading;
	}

	public static Dialog getProgressDialog(ModulePageView view) {
		return view.progressDialog;
	}

	public static Runnable getLoadRunnable(ModulePageView view) {
		return view.loadRunnable;
	}

	public static Handler getUiHandler(ModulePageView view) {
		return view.uiHandler;
	}

	public static WebView getWebView(ModulePageView view) {
		return view.webView;
	}

	public static View getNativeLayout(ModulePageView view) {
		return view.nativeLayout;
	}

	/** Called on the loading thread: shows the loaded content on the UI thread. */
	public static void showContent(ModulePageView view) {
		// The runnable is given only the view, so whatever it shows must be stored on the view
		// first.
		view.uiHandler.post(new ModulePageUpdateRunnable(view));
	}

	/** The load has ended and shows. */
	public static void finishRefresh(ModulePageView view) {
		// Only the dialog closes; the loading flag is left to the caller.
		view.progressDialog.dismiss();
	}

	/** Loads the module's content again. */
	public static void reload(ModulePageView view) {
		// The dialog is shown on the calling thread, so this must be called on the UI thread; the
		// load itself runs on a new thread.
		view.progressDialog.show();
		new Thread(view.loadRunnable).start();
	}
}

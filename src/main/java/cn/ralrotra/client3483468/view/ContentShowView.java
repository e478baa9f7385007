/*
 * Builds the reader from the content_show layout, wires listeners to the web view and toolbar,
 * installs a ContentMenuHelper as the host's options menu, and loads the first page on a new
 * thread behind a loading dialog. Two stacks hold the history: historyback has the shown page on
 * top with everything before it, and historyforward holds the pages left by back. Content pages
 * are rebuilt from url and NavID through the load task, while web pages go straight to the web
 * view. Most fields are public and are read and written directly by the listener and task classes.
 */
package cn.ralrotra.client3483468.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Stack;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActionResult2;
import unnamed.ContentActionDialogListener;
import unnamed.ContentBackClickListener;
import unnamed.ContentCloseMenuListener;
import unnamed.ContentDialogShowTask;
import unnamed.ContentForwardClickListener;
import unnamed.ContentLoadTask;
import unnamed.ContentLoader;
import unnamed.ContentMenuHelper;
import unnamed.ContentNightModeMenuListener;
import unnamed.ContentNoOptimizeMenuListener;
import unnamed.ContentOpenInBrowserListener;
import unnamed.ContentRefreshClickListener;
import unnamed.ContentReloadCallback;
import unnamed.ContentShowImgMenuListener;
import unnamed.ContentTextSizeMenuListener;
import unnamed.ContentTouchListener;
import unnamed.ContentTouchListener2;
import unnamed.DownloadStartListener;
import unnamed.HistoryEntry;
import unnamed.LoadingDialog;

/**
 * The content reader: a content page of the server (ContentLoadTask), with its own back and
 * forward history, a toolbar (back, forward, refresh, share) that gives way to floating buttons
 * when the page is touched, and a menu of reading settings kept in the "htmlshow" preferences.
 */
public class ContentShowView extends RelativeLayout {
	public BaseActivity context;
	public ActionItem ai;
	public ContentLoader contentshowInfo;
	public SharedPreferences preferences;
	/**
	 * Main looper, so the loading thread can post dialogs to the UI thread.
	 */
	public Handler mHandler = new Handler(Looper.getMainLooper());
	public Runnable loadContent;
	public Dialog progressDialog;
	public Dialog dialog;
	public Menu mMenu;
	public WebView webView;
	public View toolbar;
	public View menu;
	public View goback;
	public ImageView forward;
	public View share;
	/**
	 * Its top is the page on screen; back pops it onto historyforward.
	 */
	public Stack<HistoryEntry> historyback = new Stack<HistoryEntry>();
	public Stack<HistoryEntry> historyforward = new Stack<HistoryEntry>();
	/**
	 * url and NavID are what recordPage compares against the top entry to decide whether a page is
	 * new.
	 */
	public String url = "";
	public String NavID = "";
	/**
	 * Starts as "0"; refresh sets it to "1", and nothing in this class sets it back.
	 */
	public String Refresh = "0";
	public String OrgURL = "";
	public String webUrl;
	public boolean IsOrgURL;
	public boolean loading;
	public boolean NightMode;
	public boolean pressed;
	public boolean moved;
	/**
	 * Reset to 1 by every load.
	 */
	public int CurrentPage = 1;
	public int screenwidth;
	public int screenHeight;
	public int webviewtool_y;
	public float x1;
	public float x2;
	/**
	 * The body that getHtml wraps; it is filled outside this class.
	 */
	public StringBuilder webcontent = new StringBuilder();
	private final ContentReloadCallback reloadCallback = new ContentReloadCallback(this);

	public ContentShowView(BaseActivity context, ActionItem item) {
		super(context);
		this.context = context;
		ai = item;
		// Private store for txtSize, ShowImg, NightMode and NoOptimize.
		preferences = context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		screenwidth = context.getResources().getDisplayMetrics().widthPixels;
		screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		inflate(context, R.layout.content_show, this);
		webView = (WebView) findViewById(R.id.content_web);
		toolbar = findViewById(R.id.content_toolbar);
		menu = findViewById(R.id.content_menu);
		goback = findViewById(R.id.content_goback);
		forward = (ImageView) findViewById(R.id.content_forward);
		share = findViewById(R.id.content_share);
		webView.setOnTouchListener(new ContentTouchListener(this, item));
		webView.setDownloadListener(new DownloadStartListener(this));
		findViewById(R.id.content_back).setOnClickListener(new ContentBackClickListener(this));
		forward.setOnClickListener(new ContentForwardClickListener(this));
		findViewById(R.id.content_refresh).setOnClickListener(new ContentRefreshClickListener(this));
		goback.setOnTouchListener(new ContentTouchListener2(this));
		menu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ContentShowView.this.context.openOptionsMenu();
			}
		});
		// Replaces the host's options menu helper, so the host's menu now belongs to this reader.
		context.optionsMenu = new ContentMenuHelper(this);
		loadContent = new ContentLoadTask(this);
		progressDialog = LoadingDialog.create(context);
		// Runs last, once the load task and the progress dialog exist.
		load();
	}

	/** The page shown before; the one left goes to the forward history. */
	public void back() {
		// Needs at least two entries in historyback; with only one, peek finds the stack empty and
		// throws. Example: back [A, B] and forward [] become back [A] and forward [B], and A is
		// shown.
		historyforward.push(historyback.pop());
		show(historyback.peek());
	}

	public void forward() {
		// With no forward page, nothing happens.
		if (historyforward.isEmpty()) {
			return;
		}
		historyback.push(historyforward.pop());
		show(historyback.peek());
	}

	private void show(HistoryEntry entry) {
		// Cleared on every history move, so a refresh afterwards goes through load.
		IsOrgURL = false;
		if (entry.web) {
			// Web entries go straight to the web view, with no progress dialog and no load task.
			webView.loadUrl(entry.url);
		} else {
			url = entry.url;
			NavID = entry.navId;
			// Sets url and NavID to the entry's values before loading, so recordPage finds them
			// equal to the top entry and pushes nothing.
			load();
		}
	}

	/** A web page loads again; a content page comes again from the server, not from the cache. */
	public void refresh() {
		if (IsOrgURL) {
			// When IsOrgURL is set, the reload goes through the callback instead of the load task.
			reloadCallback.onRefresh();
		} else {
			Refresh = "1";
			load();
		}
	}

	private void load() {
		// Paging restarts at 1 on every load.
		CurrentPage = 1;
		progressDialog.show();
		new Thread(loadContent).start();
	}

	/** Called on the UI thread with a loaded page: a page not shown before goes into the history. */
	public void recordPage() {
		// Example: if the top is content page A with nav 1 and A with nav 1 loads again, nothing
		// changes. If B loads, it is pushed and the forward history is dropped.
		if (historyback.isEmpty() || historyback.peek().web || !historyback.peek().url.equals(url)
				|| !historyback.peek().navId.equals(NavID)) {
			HistoryEntry entry = new HistoryEntry(url, true, false);
			entry.navId = NavID;
			historyback.push(entry);
			historyforward.clear();
		}
	}

	/** The loaded content as a page, in the reading settings: night mode, text size, pictures. */
	public String getHtml() {
		// The default is Small. Small maps to 14px, Medium to 18px, and any other value to 22px.
		int size = preferences.getInt("txtSize", android.R.style.TextAppearance_Small);
		String fontSize = size == android.R.style.TextAppearance_Small ? "14px"
				: size == android.R.style.TextAppearance_Medium ? "18px" : "22px";
		// Example: Medium, NightMode on and ShowImg 0 give
		// body{font-size:18px;background:#000000;color:#BDBDBD}img{display:none}.
		String style = "body{font-size:" + fontSize + (NightMode ? ";background:#000000;color:#BDBDBD" : "") + "}"
				+ (preferences.getInt("ShowImg", 1) == 0 ? "img{display:none}" : "");
		// webcontent is placed into the body exactly as it stands.
		return "<html><head><style>" + style + "</style></head><body>" + webcontent + "</body></html>";
	}

	/** Fills the options menu; a page with an original web page may also show that page. */
	public void reloadMenu(boolean hasOriginalUrl) {
		// Cleared first, so repeated calls do not add the items twice.
		mMenu.clear();
		mMenu.add(R.string.close).setOnMenuItemClickListener(new ContentCloseMenuListener(this));
		// The label follows the stored NightMode preference, not the NightMode field.
		mMenu.add(preferences.getBoolean("NightMode", false) ? R.string.nightmode : R.string.daymode)
				.setOnMenuItemClickListener(new ContentNightModeMenuListener(this));
		mMenu.add(preferences.getInt("ShowImg", 1) == 0 ? R.string.showimg : R.string.noimg)
				.setOnMenuItemClickListener(new ContentShowImgMenuListener(this));
		mMenu.add(R.string.textSize).setOnMenuItemClickListener(new ContentTextSizeMenuListener(this));
		if (hasOriginalUrl) {
			mMenu.add(preferences.getInt("NoOptimize", 0) == 0 ? R.string.optimize : R.string.nooptimize)
					.setOnMenuItemClickListener(new ContentNoOptimizeMenuListener(this));
			mMenu.add(R.string.open_in_browser).setOnMenuItemClickListener(new ContentOpenInBrowserListener(this));
		}
	}

	/**
	 * Called on the loading thread with a failed answer: shows its message with its actions, then
	 * retry (unless disabled) and close.
	 */
	public void GetActionDialog(Context context, ActionResult2 result) {
		// Clears the flag at once on the loading thread; the progress dialog is not dismissed
		// here.
		loading = false;
		CharSequence[] items = ActionLauncher.resultOptions(context, result, R.string.retry);
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(result.message)
				.setItems(items, new ContentActionDialogListener(this, result, context, items));
		// The builder is made on the loading thread, and the dialog is shown on the UI thread
		// through the post.
		mHandler.post(new ContentDialogShowTask(this, builder));
	}
}

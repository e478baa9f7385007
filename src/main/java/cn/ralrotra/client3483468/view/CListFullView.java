/*
 * Shows a paged list of entries loaded from the item's pagePath, with the item's actionParam as
 * the search keyword. reloadData resets paging and starts loadRunnable on a new thread. A stored
 * page reaches the screen through applyResult and onLoadSuccess, which posts the update to the UI
 * thread, and refreshList ends a load by hiding the progress bar and dialog. The loader, scroll
 * and update helpers share page, pageCount and the requesting and refreshMode flags through the
 * static accessors.
 */
package cn.ralrotra.client3483468.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActionResult2;
import unnamed.ContentListResult;
import unnamed.FullListScrollListener;
import unnamed.FullViewLoadRunnable;
import unnamed.FullViewReloadListener;
import unnamed.FullViewUpdateRunnable;
import unnamed.ImageLoader;
import unnamed.ListAdapterConfig;
import unnamed.LoadingDialog;
import unnamed.MediaEntry;

/**
 * A paged content list of media or text entries (the item's pagePath): the first page, the next
 * one when the list is scrolled to its end, a refresh from the title bar and a retry after an
 * error; an entry opens its action.
 */
public class CListFullView extends LinearLayout implements AdapterView.OnItemClickListener, View.OnClickListener {
	private BaseActivity activity;
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * A plain ListView by default; the protected constructor takes any AbsListView, such as a
	 * grid.
	 */
	private AbsListView listView;
	private View loadingView;
	/** Shown by the grid while it loads a page. */
	LoadingDialog loadingDialog;
	private String apiPath;
	private String searchKeyword;
	/**
	 * Pages count from 1, and pageCount stays 1 until a result brings page info.
	 */
	private int page = 1;
	private int pageCount = 1;
	private int position = -1;
	private boolean requesting;
	private boolean refreshMode;
	private boolean fetchComplete;
	private ContentListResult result;
	/**
	 * Raw lists shared with the helpers through getMediaList and getTextList.
	 */
	private ArrayList mediaList = new ArrayList();
	private ArrayList textList = new ArrayList();
	private Runnable loadRunnable = new FullViewLoadRunnable(this);

	public CListFullView(BaseActivity activity, ActionItem item) {
		this(activity, item, new ListView(activity));
	}

	protected CListFullView(BaseActivity activity, ActionItem item, AbsListView listView) {
		super(activity);
		this.activity = activity;
		this.listView = listView;
		apiPath = item.pagePath;
		searchKeyword = item.actionParam;
		setOrientation(VERTICAL);
		// Height 0 with weight 1 lets the list fill whatever space the progress bar below leaves.
		addView(listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		loadingView = new ProgressBar(activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		addView(loadingView, params);
		listView.setOnScrollListener(new ListAdapterConfig(new FullListScrollListener(this)));
		listView.setOnItemClickListener(this);
		TextView refresh = new TextView(activity);
		refresh.setText(R.string.menu_refresh);
		refresh.setTextColor(Color.WHITE);
		refresh.setGravity(Gravity.CENTER);
		refresh.setPadding(24, 0, 24, 0);
		refresh.setOnClickListener(this);
		// Keeps the current title and adds the refresh text to the title bar; taps on it land in
		// onClick.
		activity.setTitleBar(activity.titleView.getText().toString(), refresh);
		// The first page is requested as soon as the view is built, so a caller gets a view that
		// is already loading.
		reloadData(this);
	}

	/** The title bar's refresh. */
	@Override
	public void onClick(View view) {
		new FullViewReloadListener(this).onRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object entry = parent.getItemAtPosition(position);
		// Only media entries open an action; a tap on any other entry does nothing.
		if (entry instanceof MediaEntry) {
			ActionLauncher.launch(activity, ((MediaEntry) entry).action, null);
		}
	}

	/** A page answered with an error: the load is over. */
	public void showResult(ActionResult2 status) {
		// The status itself is not shown here; it only ends the load.
		refreshList(this);
	}

	/** Loads the list again from its first page, in place of what it shows. */
	public static void reloadData(CListFullView view) {
		view.refreshMode = true;
		view.page = 1;
		view.position = -1;
		// requesting is set before the worker starts, so isLoading already reports the load while
		// the thread is starting.
		view.requesting = true;
		view.loadingView.setVisibility(View.VISIBLE);
		new Thread(view.loadRunnable).start();
	}

	/** The end of a load: the loading signs go and the rows are drawn again. */
	public static void refreshList(CListFullView view) {
		view.loadingView.setVisibility(View.GONE);
		// The dialog exists only when something has created it, as the grid does; a plain list
		// leaves it null.
		if (view.loadingDialog != null) {
			view.loadingDialog.dismiss();
		}
		// invalidateViews redraws every visible row from the adapter without replacing the
		// adapter.
		view.listView.invalidateViews();
	}

	/** A page came: it is shown on the UI thread. */
	public static void onLoadSuccess(CListFullView view) {
		view.handler.post(new FullViewUpdateRunnable(view));
	}

	/** Moves on to the next page. */
	public static void nextPage(CListFullView view) {
		// There is no check against pageCount here.
		view.page++;
	}

	public static ContentListResult applyResult(CListFullView view, ContentListResult result) {
		view.result = result;
		// Without page info the count falls back to 1, the same value it held before the first
		// result.
		view.pageCount = result.pageInfo != null ? result.pageInfo.pageCount : 1;
		return result;
	}

	public static ContentListResult getResult(CListFullView view) {
		return view.result;
	}

	public static Context getContext(CListFullView view) {
		return view.activity;
	}

	public static Handler getHandler(CListFullView view) {
		return view.handler;
	}

	public static AbsListView getListView(CListFullView view) {
		return view.listView;
	}

	public static View getLoadingView(CListFullView view) {
		return view.loadingView;
	}

	public static ImageLoader getImageLoader(CListFullView view) {
		// The activity's loader, shared with the rest of the screen.
		return view.activity.imageLoader;
	}

	public static String getApiPath(CListFullView view) {
		return view.apiPath;
	}

	public static String getSearchKeyword(CListFullView view) {
		return view.searchKeyword;
	}

	public static String setSearchKeyword(CListFullView view, String keyword) {
		view.searchKeyword = keyword;
		return keyword;
	}

	public static int getPage(CListFullView view) {
		return view.page;
	}

	public static int getPageCount(CListFullView view) {
		return view.pageCount;
	}

	public static int getPosition(CListFullView view) {
		return view.position;
	}

	public static int setPosition(CListFullView view, int position) {
		view.position = position;
		return position;
	}

	/** True while a page is asked for and shown. */
	public static boolean isLoading(CListFullView view) {
		return view.requesting;
	}

	public static boolean setRequesting(CListFullView view, boolean requesting) {
		view.requesting = requesting;
		return requesting;
	}

	/** True while the list loads afresh (reloadData), so that the next page replaces the rows. */
	public static boolean isRefreshMode(CListFullView view) {
		return view.refreshMode;
	}

	/** Sets whether the next page loads afresh. */
	public static boolean setRefreshMode(CListFullView view, boolean refreshMode) {
		view.refreshMode = refreshMode;
		return refreshMode;
	}

	public static boolean setFetchComplete(CListFullView view, boolean fetchComplete) {
		view.fetchComplete = fetchComplete;
		return fetchComplete;
	}

	public static ArrayList getMediaList(CListFullView view) {
		return view.mediaList;
	}

	public static ArrayList getTextList(CListFullView view) {
		return view.textList;
	}

	public static Runnable getLoadRunnable(CListFullView view) {
		return view.loadRunnable;
	}
}

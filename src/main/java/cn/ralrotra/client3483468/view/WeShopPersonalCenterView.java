/*
 * Runs the user homepage. setup shows the goods tab from a response that is already loaded and
 * starts a background load of the user info. Each tab keeps its own page index, page count, record
 * count, response, item list and adapter, held in parallel arrays and fields indexed by LIST,
 * FIRST, SECOND and THIRD. Opening a tab that has no adapter yet, loading more, and reloading all
 * go through load(), which shows the progress dialog and starts a PersonalCenterUpdateTask thread;
 * loadSubViewData picks the loader for the shown tab. dispatchTouchEvent records how far the page
 * is pulled in PullState, and moveContent and handlePullRelease drive the pulled-down top.
 */
package cn.ralrotra.client3483468.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.component.XListView;
import unnamed.ActionItem;
import unnamed.DisplayUtil;
import unnamed.HomePageResponse;
import unnamed.LoadingDialog;
import unnamed.PersonalCenterUnfollowLoader;
import unnamed.PersonalCenterFirstPageLoader;
import unnamed.PersonalCenterFollowLoader;
import unnamed.PersonalCenterHider;
import unnamed.PersonalCenterListLoader;
import unnamed.PersonalCenterLoader;
import unnamed.PersonalCenterRefresher;
import unnamed.PersonalCenterResultListener;
import unnamed.PersonalCenterSecondPageLoader;
import unnamed.PersonalCenterThirdPageLoader;
import unnamed.PersonalCenterTouchListener;
import unnamed.PersonalCenterUpdateTask;
import unnamed.PersonalCenterAdapter;
import unnamed.ShopPair;
import unnamed.ShopPairAdapter;

/**
 * A user's homepage: the follow state and follower count above four tabs (the user's goods in
 * pairs, link rows, posts, link groups in pairs), each paged with a load-more footer; pulling the
 * page down reloads the shown tab.
 */
public class WeShopPersonalCenterView extends LinearLayout implements View.OnClickListener, XListView.LoadMoreListener {
	/** The tabs: the goods (no kid, shown first), the link rows (kid 4), the posts (kid 3), the link groups (kid 2). */
	private static final int LIST = 0;
	/**
	 * These indexes address tabViews and every per-tab array; the order of tabIds in the
	 * constructor must match them.
	 */
	private static final int FIRST = 1;
	private static final int SECOND = 2;
	private static final int THIRD = 3;
	/**
	 * moveContent converts this to pixels to get the lowest topMargin the top can reach.
	 */
	public static final int PULL_DIP = 150;

	/** How far the page is pulled down: below 0 while pulled. */
	public static final class PullState {
		/**
		 * Written by dispatchTouchEvent, reset to 0 on each finger-down, and exposed through
		 * getPullState.
		 */
		public int distance;
	}

	/** The user whose page this is. */
	public static final class Request {
		public String userId;
	}

	/** The page's user info, as loaded (PersonalCenterLoader), and how often it was loaded. */
	public static final class PageState {
		public final Request request = new Request();
		public boolean loaded;
		/**
		 * Changed only by code outside this view, which reaches it through getPageState.
		 */
		public int refreshCount;
		public String avatarUrl;
	}

	private BaseActivity activity;
	private ActionItem action;
	/**
	 * Bound to the main looper, so runnables posted from worker threads run on the UI thread.
	 */
	private Handler uiHandler = new Handler(Looper.getMainLooper());
	private LoadingDialog progressDialog;
	private View topLayout;
	private View pullHintView;
	private View loadingView;
	private TextView hintView;
	private TextView countView;
	private TextView followTextView;
	private ImageView followIconView;
	private TextView countTextView;
	private Animation followAnimation;
	private View emptyView;
	private XListView listView;
	/**
	 * Filled in tabIds order, so index i is the tab that selectTab(i) marks as selected.
	 */
	private TextView[] tabViews = new TextView[4];
	private PersonalCenterResultListener resultListener;
	private HomePageResponse.Stats stats;
	private PageState pageState = new PageState();
	private PullState pullState = new PullState();
	private float downY;
	private boolean refreshing;
	private boolean needsReload;
	private int tab = LIST;
	/**
	 * Every tab starts on page 1 with a page count of 1, so a tab counts as on its last page until
	 * a loader stores the real count.
	 */
	private int[] pageIndex = { 1, 1, 1, 1 };
	private int[] pageCount = { 1, 1, 1, 1 };
	private int[] recordCount = new int[4];
	private HomePageResponse[] responses = new HomePageResponse[4];
	/**
	 * These lists stay null until setup or a loader fills them.
	 */
	private ArrayList firstEntries;
	private ArrayList secondEntries;
	private ArrayList listLinks;
	private ArrayList listLinkPairs;
	/**
	 * thirdLinks is the only list created up front and it has no setter, so other code can change
	 * only its contents.
	 */
	private ArrayList thirdLinks = new ArrayList();
	private ArrayList thirdLinkPairs;
	private PersonalCenterAdapter firstAdapter;
	private PersonalCenterAdapter secondAdapter;
	private ShopPairAdapter listAdapter;
	private ShopPairAdapter thirdAdapter;

	public WeShopPersonalCenterView(Context context) {
		super(context);
		// The context must be a BaseActivity, or this cast throws.
		activity = (BaseActivity) context;
		setOrientation(VERTICAL);
		inflate(context, R.layout.weshop_personal_center, this);
		topLayout = findViewById(R.id.pc_top);
		pullHintView = findViewById(R.id.pc_pull_hint);
		loadingView = findViewById(R.id.pc_loading);
		hintView = (TextView) findViewById(R.id.pc_hint);
		countView = (TextView) findViewById(R.id.pc_count);
		followTextView = (TextView) findViewById(R.id.pc_follow_text);
		followIconView = (ImageView) findViewById(R.id.pc_follow_icon);
		countTextView = (TextView) findViewById(R.id.pc_follower_count);
		emptyView = findViewById(R.id.pc_empty);
		listView = (XListView) findViewById(R.id.pc_list);
		// The order of this array fixes each tab's index: links are LIST, rows FIRST, posts SECOND
		// and groups THIRD.
		int[] tabIds = { R.id.pc_tab_links, R.id.pc_tab_rows, R.id.pc_tab_posts, R.id.pc_tab_groups };
		for (int i = 0; i < tabIds.length; i++) {
			tabViews[i] = (TextView) findViewById(tabIds[i]);
			tabViews[i].setOnClickListener(this);
		}
		findViewById(R.id.pc_follow).setOnClickListener(this);
		listView.setLoadMoreListener(this);
		// The list's touch listener gets this view, so it can reach PullState and moveContent
		// through the static accessors.
		listView.setOnTouchListener(new PersonalCenterTouchListener(this));
		progressDialog = LoadingDialog.create(context);
		// Scales from 1 to 1.5 about the view's centre on both axes, over 300 ms.
		followAnimation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		followAnimation.setDuration(300);
		resultListener = new PersonalCenterResultListener(this);
		// Registers resultListener on the activity, so activity results opened from this page come
		// back to it.
		BaseActivity.setActivityResultListener(activity, resultListener);
	}

	/** Shows the first page of the user's goods that result brings, and its follow state. */
	public void setup(BaseActivity activity, ActionItem item, HomePageResponse result) {
		// Replaces the activity taken from the constructor's context.
		this.activity = activity;
		action = item;
		pageState.request.userId = result.userId;
		stats = result.stats;
		// The + binds tighter than ?:, so "TA" is appended only to the follow text, never to the
		// followed text.
		followTextView.setText(stats.followed ? activity.getString(R.string.followed) : activity.getString(R.string.follow) + "TA");
		countTextView.setText(activity.getString(R.string.follower_count) + " " + stats.followerCount);
		// Only the page count comes from the result; pageIndex[LIST] stays 1 for this first page.
		pageCount[LIST] = result.pageInfo.pageCount;
		listLinks = result.links;
		// For example, 5 links become 3 pairs, the last one holding a single item.
		listLinkPairs = toPairList(this, listLinks);
		listAdapter = new ShopPairAdapter(this, activity, listLinkPairs);
		// listAdapter is set just before this call, so selectTab shows the goods tab at once
		// instead of starting a load.
		selectTab(LIST);
		// The user info loads on its own thread, apart from any tab load.
		new Thread(new PersonalCenterLoader(this)).start();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.pc_follow) {
			// Leaving a user is answered in place (PersonalCenterRefresh); following reloads the stats.
			new Thread(stats.followed ? new PersonalCenterUnfollowLoader(this) : new PersonalCenterFollowLoader(this)).start();
			return;
		}
		// The loop does not break; each view matches at most one tab, so at most one selectTab
		// runs.
		for (int i = 0; i < tabViews.length; i++) {
			if (view == tabViews[i]) {
				selectTab(i);
			}
		}
	}

	/** Shows a tab: its loaded pages, or its first page once loaded. */
	private void selectTab(int index) {
		tab = index;
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setSelected(i == index);
		}
		ListAdapter adapter = index == LIST ? listAdapter : index == FIRST ? firstAdapter : index == SECOND ? secondAdapter
				: thirdAdapter;
		// A null adapter means the tab was never loaded, so its first page is fetched instead of
		// shown.
		if (adapter == null) {
			pageIndex[index] = 1;
			load();
			return;
		}
		// For example, with pageIndex 2 and pageCount 2 the list is marked as on its last page.
		listView.isLastPage = pageIndex[index] >= pageCount[index];
		listView.setAdapter(adapter);
		// An empty adapter hides the list and shows emptyView in its place.
		listView.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
		emptyView.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/** Loads the shown tab's current page behind the progress dialog. */
	private void load() {
		// The dialog is shown on the calling thread before the worker starts.
		progressDialog.show();
		new Thread(new PersonalCenterUpdateTask(this)).start();
	}

	@Override
	public void onLoadMore() {
		// The page number is raised before load(), so the task fetches the next page of the shown
		// tab.
		pageIndex[tab]++;
		load();
	}

	/** Runs the shown tab's loader on the calling thread. */
	public static void loadSubViewData(WeShopPersonalCenterView view) {
		// The loader runs on the calling thread; through load() that is the
		// PersonalCenterUpdateTask thread. Any tab value other than FIRST, SECOND or THIRD falls
		// to the LIST loader.
		switch (view.tab) {
		case FIRST:
			new PersonalCenterFirstPageLoader(view).run();
			break;
		case SECOND:
			new PersonalCenterSecondPageLoader(view).run();
			break;
		case THIRD:
			new PersonalCenterThirdPageLoader(view).run();
			break;
		default:
			new PersonalCenterListLoader(view).run();
		}
	}

	/** Loads the shown tab again from its first page, and the user's info. */
	public static void reloadPage(WeShopPersonalCenterView view) {
		// refreshing stays true until something clears it through setRefreshing.
		view.refreshing = true;
		// Only the shown tab goes back to page 1; the other tabs keep their pages and adapters.
		view.pageIndex[view.tab] = 1;
		view.load();
		new Thread(new PersonalCenterLoader(view)).start();
	}

	/** A pull far enough was let go: the page reloads once the touch is done. */
	public static void handlePullRelease(WeShopPersonalCenterView view) {
		// The pull hint gives way to the loading sign before the refresh runs.
		view.pullHintView.setVisibility(View.GONE);
		view.loadingView.setVisibility(View.VISIBLE);
		view.uiHandler.post(new PersonalCenterRefresher(view));
	}

	/** Moves the pulled-down top by pixels; back in its place, its loading sign goes. */
	public static void moveContent(WeShopPersonalCenterView view, int pixels) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.topLayout.getLayoutParams();
		// For example, 150 dip at a density of 2 gives -300 px.
		int hidden = -DisplayUtil.dip2px(view.activity, PULL_DIP);
		// Clamps the margin, so -280 moved by -50 stops at -300 rather than -330.
		params.topMargin = Math.max(hidden, params.topMargin + pixels);
		view.topLayout.setLayoutParams(params);
		// Reached when the clamp applies or the margin lands exactly on the hidden position.
		if (params.topMargin == hidden) {
			view.uiHandler.post(new PersonalCenterHider(view));
		}
	}

	/** Measures the pull: how far a finger moves down while the list is at its top. */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			pullState.distance = 0;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			View first = listView.getChildAt(0);
			// The list counts as at the top when it is empty, or when its first child is position
			// 0 and has not scrolled above the list's top.
			boolean atTop = listView.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= 0);
			// A downward finger move gives a negative value, for example a press at 100 and a move
			// to 180 gives -80. Upward moves, and any move while the list is not at the top, give
			// 0.
			pullState.distance = atTop ? Math.min(0, (int) (downY - event.getY())) : 0;
		}
		// The event always goes on unchanged; this method only measures.
		return super.dispatchTouchEvent(event);
	}

	/** The items in rows of two; the last row's second is null for an odd count. */
	public static ArrayList toPairList(WeShopPersonalCenterView view, ArrayList items) {
		ArrayList pairs = new ArrayList();
		for (int i = 0; i < items.size(); i += 2) {
			ShopPair pair = new ShopPair(view);
			// Every item must be a PersonalCenterItem, or these casts throw.
			pair.first = (unnamed.PersonalCenterItem) items.get(i);
			pair.second = i + 1 < items.size() ? (unnamed.PersonalCenterItem) items.get(i + 1) : null;
			pairs.add(pair);
		}
		return pairs;
	}

	public static BaseActivity getActivity(WeShopPersonalCenterView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopPersonalCenterView view) {
		return view.uiHandler;
	}

	public static LoadingDialog getProgressDialog(WeShopPersonalCenterView view) {
		return view.progressDialog;
	}

	public static View getLoadingView(WeShopPersonalCenterView view) {
		return view.loadingView;
	}

	public static View getEmptyView(WeShopPersonalCenterView view) {
		return view.emptyView;
	}

	public static View getPullHintView(WeShopPersonalCenterView view) {
		return view.pullHintView;
	}

	public static View getTopLayout(WeShopPersonalCenterView view) {
		return view.topLayout;
	}

	/**
	 * Reads the screen width that the activity holds.
	 */
	public static int getScreenWidth(WeShopPersonalCenterView view) {
		return view.activity.screenWidth;
	}

	public static XListView getListView(WeShopPersonalCenterView view) {
		return view.listView;
	}

	public static ActionItem getAction(WeShopPersonalCenterView view) {
		return view.action;
	}

	public static PersonalCenterResultListener getResultListener(WeShopPersonalCenterView view) {
		return view.resultListener;
	}

	public static HomePageResponse.Stats getStats(WeShopPersonalCenterView view) {
		return view.stats;
	}

	/**
	 * Like the setters below, this returns the value it stores.
	 */
	public static HomePageResponse.Stats setStats(WeShopPersonalCenterView view, HomePageResponse.Stats stats) {
		view.stats = stats;
		return stats;
	}

	public static TextView getFollowTextView(WeShopPersonalCenterView view) {
		return view.followTextView;
	}

	public static ImageView getFollowIconView(WeShopPersonalCenterView view) {
		return view.followIconView;
	}

	public static Animation getFollowAnimation(WeShopPersonalCenterView view) {
		return view.followAnimation;
	}

	public static TextView getCountTextView(WeShopPersonalCenterView view) {
		return view.countTextView;
	}

	public static TextView getCountView(WeShopPersonalCenterView view) {
		return view.countView;
	}

	public static TextView getHintView(WeShopPersonalCenterView view) {
		return view.hintView;
	}

	public static PageState getPageState(WeShopPersonalCenterView view) {
		return view.pageState;
	}

	public static PullState getPullState(WeShopPersonalCenterView view) {
		return view.pullState;
	}

	public static boolean isRefreshing(WeShopPersonalCenterView view) {
		return view.refreshing;
	}

	public static boolean setRefreshing(WeShopPersonalCenterView view, boolean refreshing) {
		view.refreshing = refreshing;
		return refreshing;
	}

	/** Set when an opened action may change the header's follow state. */
	public static boolean needsReload(WeShopPersonalCenterView view) {
		return view.needsReload;
	}

	public static boolean setNeedsReload(WeShopPersonalCenterView view, boolean needsReload) {
		view.needsReload = needsReload;
		return needsReload;
	}

	public static int getFirstPageIndex(WeShopPersonalCenterView view) {
		return view.pageIndex[FIRST];
	}

	public static int getSecondPageIndex(WeShopPersonalCenterView view) {
		return view.pageIndex[SECOND];
	}

	public static int getListPageIndex(WeShopPersonalCenterView view) {
		return view.pageIndex[LIST];
	}

	public static int getThirdPageIndex(WeShopPersonalCenterView view) {
		return view.pageIndex[THIRD];
	}

	public static int getFirstPageCount(WeShopPersonalCenterView view) {
		return view.pageCount[FIRST];
	}

	public static int getSecondPageCount(WeShopPersonalCenterView view) {
		return view.pageCount[SECOND];
	}

	public static int getListPageCount(WeShopPersonalCenterView view) {
		return view.pageCount[LIST];
	}

	public static int getThirdPageCount(WeShopPersonalCenterView view) {
		return view.pageCount[THIRD];
	}

	/**
	 * The page-count setters return the assigned count, so a loader can store and test the value
	 * in one expression.
	 */
	public static int setFirstPageCount(WeShopPersonalCenterView view, int count) {
		return view.pageCount[FIRST] = count;
	}

	public static int setSecondPageCount(WeShopPersonalCenterView view, int count) {
		return view.pageCount[SECOND] = count;
	}

	public static int setListPageCount(WeShopPersonalCenterView view, int count) {
		return view.pageCount[LIST] = count;
	}

	public static int setThirdPageCount(WeShopPersonalCenterView view, int count) {
		return view.pageCount[THIRD] = count;
	}

	/**
	 * recordCount is only written, through these setters; no getter reads it back.
	 */
	public static int setFirstRecordCount(WeShopPersonalCenterView view, int count) {
		return view.recordCount[FIRST] = count;
	}

	public static int setSecondRecordCount(WeShopPersonalCenterView view, int count) {
		return view.recordCount[SECOND] = count;
	}

	public static int setListRecordCount(WeShopPersonalCenterView view, int count) {
		return view.recordCount[LIST] = count;
	}

	public static int setThirdRecordCount(WeShopPersonalCenterView view, int count) {
		return view.recordCount[THIRD] = count;
	}

	/**
	 * responses holds the last response of each tab and likewise has setters only.
	 */
	public static HomePageResponse setFirstResponse(WeShopPersonalCenterView view, HomePageResponse response) {
		return view.responses[FIRST] = response;
	}

	public static HomePageResponse setSecondResponse(WeShopPersonalCenterView view, HomePageResponse response) {
		return view.responses[SECOND] = response;
	}

	public static HomePageResponse setListResponse(WeShopPersonalCenterView view, HomePageResponse response) {
		return view.responses[LIST] = response;
	}

	public static HomePageResponse setThirdResponse(WeShopPersonalCenterView view, HomePageResponse response) {
		return view.responses[THIRD] = response;
	}

	public static ArrayList getFirstEntries(WeShopPersonalCenterView view) {
		return view.firstEntries;
	}

	/**
	 * The entries lists back the PersonalCenterAdapter tabs, FIRST and SECOND.
	 */
	public static ArrayList setFirstEntries(WeShopPersonalCenterView view, ArrayList entries) {
		return view.firstEntries = entries;
	}

	public static ArrayList getSecondEntries(WeShopPersonalCenterView view) {
		return view.secondEntries;
	}

	public static ArrayList setSecondEntries(WeShopPersonalCenterView view, ArrayList entries) {
		return view.secondEntries = entries;
	}

	public static ArrayList getListLinks(WeShopPersonalCenterView view) {
		return view.listLinks;
	}

	public static ArrayList setListLinks(WeShopPersonalCenterView view, ArrayList links) {
		return view.listLinks = links;
	}

	public static ArrayList getListLinkPairs(WeShopPersonalCenterView view) {
		return view.listLinkPairs;
	}

	/**
	 * The pair lists are what the ShopPairAdapter tabs show; they are rebuilt with toPairList when
	 * their links change.
	 */
	public static ArrayList setListLinkPairs(WeShopPersonalCenterView view, ArrayList pairs) {
		return view.listLinkPairs = pairs;
	}

	public static ArrayList getThirdLinks(WeShopPersonalCenterView view) {
		return view.thirdLinks;
	}

	public static ArrayList getThirdLinkPairs(WeShopPersonalCenterView view) {
		return view.thirdLinkPairs;
	}

	public static ArrayList setThirdLinkPairs(WeShopPersonalCenterView view, ArrayList pairs) {
		return view.thirdLinkPairs = pairs;
	}

	public static PersonalCenterAdapter getFirstAdapter(WeShopPersonalCenterView view) {
		return view.firstAdapter;
	}

	/**
	 * Setting a tab's adapter is what makes selectTab show the tab instead of loading it.
	 */
	public static PersonalCenterAdapter setFirstAdapter(WeShopPersonalCenterView view, PersonalCenterAdapter adapter) {
		return view.firstAdapter = adapter;
	}

	public static PersonalCenterAdapter getSecondAdapter(WeShopPersonalCenterView view) {
		return view.secondAdapter;
	}

	public static PersonalCenterAdapter setSecondAdapter(WeShopPersonalCenterView view, PersonalCenterAdapter adapter) {
		return view.secondAdapter = adapter;
	}

	public static ShopPairAdapter getListAdapter(WeShopPersonalCenterView view) {
		return view.listAdapter;
	}

	public static ShopPairAdapter getThirdAdapter(WeShopPersonalCenterView view) {
		return view.thirdAdapter;
	}

	/**
	 * The goods tab's adapter has no setter; only setup assigns it.
	 */
	public static ShopPairAdapter setThirdAdapter(WeShopPersonalCenterView view, ShopPairAdapter adapter) {
		return view.thirdAdapter = adapter;
	}
}

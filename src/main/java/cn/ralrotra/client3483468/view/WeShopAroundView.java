/*
 * Lists shops page by page, narrowed by area or search text. The constructor builds the area list,
 * an "all areas" entry followed by the given districts, inside a Dialog. It wires the search box,
 * area label, scroll and item listeners, then starts loadTask on a new thread. Those listeners and
 * tasks get only this view and reach its state through the static accessors. onShopsLoaded posts
 * ShopListUpdateTask to show a result on the UI thread. page, pageCount, loading and lastItemIndex
 * hold the paging state, and setPage(1) restarts it.
 */
package cn.ralrotra.client3483468.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import unnamed.ActionItem;
import unnamed.AreaItemClickListener;
import unnamed.AreaListAdapter;
import unnamed.AroundShopItemClickListener;
import unnamed.AroundShopResult;
import unnamed.CityItem;
import unnamed.DialogDismissListener2;
import unnamed.ListAdapterConfig;
import unnamed.SearchBoxClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchTextWatcher;
import unnamed.ShopListAdapter;
import unnamed.ShopListLoadTask;
import unnamed.ShopListScrollListener;
import unnamed.ShopListUpdateTask;

/**
 * The shops around, 10 a page, the next page at the list's end: all of the item's city, or those
 * of the area chosen from its districts, or those whose name or address holds the searched text.
 * A shop opens its detail.
 */
public class WeShopAroundView extends LinearLayout implements View.OnClickListener {
	/** The areas to choose from; one list is open at a time. */
	private static Dialog areaPopup;
	public InputMethodManager inputMethodManager;
	private BaseActivity activity;
	private Handler uiHandler = new Handler(Looper.getMainLooper());
	/**
	 * Index 0 is the all-areas entry the constructor adds, a CityItem with only its name set.
	 */
	private ArrayList<CityItem> areas = new ArrayList<CityItem>();
	/**
	 * Null until an area is chosen through setSelectedArea.
	 */
	private CityItem selectedArea;
	private String keyword = "";
	private int page = 1;
	private int pageCount = 1;
	/**
	 * Reset to 0 whenever setPage sets page 1.
	 */
	private int lastItemIndex;
	private boolean loading;
	/** False once the list loads its further pages. */
	private boolean firstLoad = true;
	private AroundShopResult result;
	private ArrayList shops = new ArrayList();
	private Runnable loadTask = new ShopListLoadTask(this);
	private ShopListAdapter adapter;
	/**
	 * The list calls this ListAdapterConfig as its scroll listener, which wraps
	 * ShopListScrollListener.
	 */
	private ListAdapterConfig scrollListener = new ListAdapterConfig(new ShopListScrollListener(this));
	private ListView listView;
	private EditText searchInput;
	private View searchIcon;
	private TextView areaLabel;

	/** The list of item's city, whose districts are the areas to choose from. */
	public WeShopAroundView(BaseActivity activity, ActionItem item, ArrayList<CityItem> districts) {
		super(activity);
		this.activity = activity;
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		setOrientation(VERTICAL);
		inflate(activity, R.layout.shop_around, this);
		listView = (ListView) findViewById(R.id.around_list);
		searchInput = (EditText) findViewById(R.id.around_search);
		searchIcon = findViewById(R.id.around_search_icon);
		areaLabel = (TextView) findViewById(R.id.around_area);
		CityItem all = new CityItem();
		// The all-areas name comes from a string resource, and the entry leads the list.
		all.name = activity.getString(R.string.around_all_areas);
		areas.add(all);
		areas.addAll(districts);
		ListView areaList = new ListView(activity);
		areaList.setAdapter(new AreaListAdapter(this, activity, areas));
		areaList.setOnItemClickListener(new AreaItemClickListener(this));
		// A fresh popup per view in the static field, so an earlier view's popup is no longer
		// reachable through getAreaPopup.
		areaPopup = new Dialog(activity);
		areaPopup.setContentView(areaList);
		areaLabel.setOnClickListener(this);
		searchInput.setOnClickListener(new SearchBoxClickListener(this));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		listView.setOnScrollListener(scrollListener);
		listView.setOnItemClickListener(new AroundShopItemClickListener(this));
		// The first page loads at once, with page 1, no area chosen and the keyword empty.
		new Thread(loadTask).start();
	}

	/** The area label: opens the areas. */
	@Override
	public void onClick(View view) {
		// Opens the static popup, the one made by the newest view.
		areaPopup.show();
	}

	/** A page came (or an error): it is shown on the UI thread. */
	public static void onShopsLoaded(WeShopAroundView view) {
		// Called off the UI thread, so the list is changed only in the posted task.
		view.uiHandler.post(new ShopListUpdateTask(view));
	}

	/** The server refused the list: says why. */
	public static void showError(WeShopAroundView view, BaseActivity activity, String message) {
		// Must run on the UI thread, as the dialog is shown here; the OK button's listener is
		// given the view.
		new AlertDialog.Builder(activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.ok, new DialogDismissListener2(view)).show();
	}

	public static Dialog getAreaPopup() {
		return areaPopup;
	}

	public static BaseActivity getActivity(WeShopAroundView view) {
		return view.activity;
	}

	public static ArrayList<CityItem> getAreas(WeShopAroundView view) {
		return view.areas;
	}

	public static TextView getAreaLabel(WeShopAroundView view) {
		return view.areaLabel;
	}

	public static CityItem getSelectedArea(WeShopAroundView view) {
		return view.selectedArea;
	}

	public static CityItem setSelectedArea(WeShopAroundView view, CityItem area) {
		view.selectedArea = area;
		return area;
	}

	public static String getKeyword(WeShopAroundView view) {
		return view.keyword;
	}

	public static String setKeyword(WeShopAroundView view, String keyword) {
		view.keyword = keyword;
		return keyword;
	}

	public static int getPage(WeShopAroundView view) {
		return view.page;
	}

	/** A new page; page 1 starts the list again, and with it the index of its last row seen. */
	public static int setPage(WeShopAroundView view, int page) {
		view.page = page;
		// Example: after paging to 3, setPage(view, 1) sets page 1 and lastItemIndex 0, while
		// setPage(view, 2) leaves lastItemIndex as it was.
		if (page == 1) {
			view.lastItemIndex = 0;
		}
		return page;
	}

	/** Moves on to the next page. */
	public static int nextPage(WeShopAroundView view) {
		// Pre-increment returns the new value. Example: page 2 becomes 3 and 3 is returned.
		return ++view.page;
	}

	public static int getPageCount(WeShopAroundView view) {
		return view.pageCount;
	}

	public static int setPageCount(WeShopAroundView view, int pageCount) {
		view.pageCount = pageCount;
		return pageCount;
	}

	public static boolean isLoading(WeShopAroundView view) {
		return view.loading;
	}

	public static boolean setLoading(WeShopAroundView view, boolean loading) {
		view.loading = loading;
		return loading;
	}

	public static boolean setFirstLoad(WeShopAroundView view, boolean firstLoad) {
		view.firstLoad = firstLoad;
		return firstLoad;
	}

	public static int getLastItemIndex(WeShopAroundView view) {
		return view.lastItemIndex;
	}

	/**
	 * Returns the value given, so a caller can use the assignment as an expression, as the other
	 * setters here do.
	 */
	public static int setLastItemIndex(WeShopAroundView view, int index) {
		view.lastItemIndex = index;
		return index;
	}

	public static AroundShopResult getResult(WeShopAroundView view) {
		return view.result;
	}

	public static AroundShopResult setResult(WeShopAroundView view, AroundShopResult result) {
		view.result = result;
		return result;
	}

	/** The shops shown, page after page. */
	public static ArrayList getShops(WeShopAroundView view) {
		return view.shops;
	}

	public static Runnable getLoadTask(WeShopAroundView view) {
		return view.loadTask;
	}

	public static ShopListAdapter getAdapter(WeShopAroundView view) {
		return view.adapter;
	}

	public static ShopListAdapter setAdapter(WeShopAroundView view, ShopListAdapter adapter) {
		view.adapter = adapter;
		return adapter;
	}

	public static ListAdapterConfig getScrollListener(WeShopAroundView view) {
		return view.scrollListener;
	}

	public static ListView getListView(WeShopAroundView view) {
		return view.listView;
	}

	public static EditText getSearchInput(WeShopAroundView view) {
		return view.searchInput;
	}

	public static View getSearchIcon(WeShopAroundView view) {
		return view.searchIcon;
	}
}

/*
 * Builds a shop's home in two steps. The constructor only inflates the layout; setup must come
 * next, because every other method needs the activity, panel and adapter that it sets. A search,
 * or a category chosen through setCategoryId and setKeyword, calls loadGoods. loadGoods fetches on
 * a new thread, stores the answer in result and posts ShopHomeRefreshTask to uiHandler, and
 * refresh then rebuilds rows for the adapter. result, categoryId and keyword are the state that
 * the UI thread and the loader threads share.
 */
package cn.ralrotra.client3483468.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.ExpandableCategoryPanel;
import unnamed.ShopHomeAdapter;
import unnamed.ShopHomeRefreshTask;
import unnamed.ShopHomeResult;
import unnamed.ShopHomeRow;
import unnamed.SoftInputToggleTask;

/**
 * A shop's home: its goods two by two, a search among them, and the category panel that the title
 * bar's button slides open. A category or a search loads the goods again.
 */
public class WeShopShopHomeView extends RelativeLayout implements View.OnClickListener, TextView.OnEditorActionListener {
	private BaseActivity activity;
	/**
	 * Bound to the main looper, so tasks posted from a loader thread run on the UI thread.
	 */
	private Handler uiHandler = new Handler(Looper.getMainLooper());
	private EditText searchInput;
	private ListView listView;
	private ExpandableCategoryPanel panel;
	private ShopHomeAdapter adapter;
	/**
	 * The adapter holds this same list, so refresh refills it in place instead of replacing it.
	 */
	private ArrayList<ShopHomeRow> rows = new ArrayList<ShopHomeRow>();
	/** The last answer; null when it failed. */
	private ShopHomeResult result;
	private int shopId;
	/** The category whose goods are shown, 0 for all. */
	private int categoryId;
	/**
	 * Every query encodes it, so an empty keyword still sends "&Keyword=".
	 */
	private String keyword = "";

	public WeShopShopHomeView(Context context) {
		super(context);
		inflate(context, R.layout.shop_home, this);
		searchInput = (EditText) findViewById(R.id.shop_search);
		listView = (ListView) findViewById(R.id.shop_goods);
	}

	/** Shows the shop that result brings (the answer for item). */
	public void setup(BaseActivity activity, ActionItem item, ShopHomeResult result) {
		this.activity = activity;
		this.result = result;
		// Read once here; every later query asks for this shop.
		shopId = result.shopId;
		panel = new ExpandableCategoryPanel(this, activity);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Placed under the search box, so when open the panel covers the goods but leaves the
		// search field usable.
		params.addRule(BELOW, R.id.shop_search);
		addView(panel, params);
		panel.setCategories(activity, result.categories);
		searchInput.setOnEditorActionListener(this);
		TextView categories = new TextView(activity);
		categories.setText(R.string.category_button);
		categories.setTextColor(Color.WHITE);
		categories.setGravity(Gravity.CENTER);
		// Padding in pixels, 24 on each side, with none above or below.
		categories.setPadding(24, 0, 24, 0);
		categories.setOnClickListener(this);
		activity.setTitleBar(result.shopName, categories);
		adapter = new ShopHomeAdapter(this, activity, rows);
		listView.setAdapter(adapter);
		// Shows the answer passed in without making a new request.
		refresh(this);
	}

	/** The title bar's button: slides the categories open. */
	@Override
	public void onClick(View view) {
		panel.show();
	}

	/** A search: the goods whose title holds the text, of all categories. */
	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		keyword = searchInput.getText().toString();
		// Resets to all categories before the query is built, since loadGoods reads categoryId.
		categoryId = 0;
		loadGoods(shopId, "", "");
		// Posted, so it runs only after this callback has returned.
		uiHandler.post(new SoftInputToggleTask(this));
		// Returns true for every actionId, which marks the action as handled.
		return true;
	}

	/**
	 * Loads the shop's goods of the chosen category and keyword off the UI thread, then shows them;
	 * params and moreParams are more of the query ("&k=v"), "" for none.
	 */
	public void loadGoods(int shopId, String params, String moreParams) {
		// Example: shopId 5, categoryId 0, keyword "a b", with no params gives
		// "&shopId=5&CategoryID=0&Keyword=a%20b".
		final String query = "&shopId=" + shopId + "&CategoryID=" + categoryId + "&Keyword=" + Uri.encode(keyword) + params
				+ moreParams;
		new Thread(() -> {
			try {
				// result is written here, off the UI thread, and read by refresh on it; when two
				// loads overlap, the one that ends last decides what is shown.
				result = ApiClient.getShopHome(activity, query);
			} catch (Exception e) {
				ApiClient.logError("Shop", "goods", e);
				// Null makes refresh show the load-failed message.
				result = null;
			}
			// Posted on success and on failure alike, so a failure is reported as well.
			uiHandler.post(new ShopHomeRefreshTask(this));
		}).start();
	}

	/** Shows the goods of the last answer two by two, or why there are none. */
	public static void refresh(WeShopShopHomeView view) {
		// On failure rows are left untouched, so the goods already listed stay on screen under the
		// message.
		if (view.result == null || !view.result.status.success) {
			ActionLauncher.showMessage(view.activity,
					view.result == null ? view.activity.getString(R.string.load_failed) : view.result.status.message, null);
			return;
		}
		view.rows.clear();
		// Pairs the goods: 5 goods give rows (0,1), (2,3) and (4, null); no goods give no rows and
		// an empty list.
		for (int i = 0; i < view.result.goods.size(); i += 2) {
			ShopHomeRow row = new ShopHomeRow(view);
			row.leftItem = view.result.goods.get(i);
			row.rightItem = i + 1 < view.result.goods.size() ? view.result.goods.get(i + 1) : null;
			view.rows.add(row);
		}
		view.adapter.notifyDataSetChanged();
	}

	public static BaseActivity getHostActivity(WeShopShopHomeView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopShopHomeView view) {
		return view.uiHandler;
	}

	public static EditText getSearchInput(WeShopShopHomeView view) {
		return view.searchInput;
	}

	public static int setCategoryId(WeShopShopHomeView view, int categoryId) {
		view.categoryId = categoryId;
		return categoryId;
	}

	public static String setKeyword(WeShopShopHomeView view, String keyword) {
		view.keyword = keyword;
		return keyword;
	}

	public static int getShopId(WeShopShopHomeView view) {
		return view.shopId;
	}

	public static int getScreenWidth(WeShopShopHomeView view) {
		return view.activity.screenWidth;
	}
}

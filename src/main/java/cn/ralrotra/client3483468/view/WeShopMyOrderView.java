/*
 * Lists the user's orders page by page. The constructor starts the first load, a background
 * OrderLoadTask built with this view. onScroll asks for the next page only when the last row is
 * visible, no load is running and every page so far came back full. showOrders moves results to
 * the UI thread by posting an OrderListUpdater. The static getters and setters expose the loading
 * flag, page, order list, result and adapter to code that holds only the view.
 */
package cn.ralrotra.client3483468.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.DismissOrderDialogListener;
import unnamed.InnerItem;
import unnamed.ListAdapterConfig;
import unnamed.OpenMainClickListener;
import unnamed.OrderEntry;
import unnamed.OrderInfo;
import unnamed.OrderListAdapter;
import unnamed.OrderListResult;
import unnamed.OrderLoadTask;

/**
 * My orders (actionType 232, its actionParam the filter "FilterType=N"): 20 a page, the next page
 * when the list is scrolled to its end; with none, a way back to the home.
 */
public class WeShopMyOrderView extends FrameLayout implements AbsListView.OnScrollListener {
	/**
	 * A page counts as full at this size, and any shorter total stops further paging.
	 */
	public static final int PAGE_SIZE = 20;
	private final BaseActivity activity;
	private final Handler uiHandler = new Handler();
	private final ListView listView;
	private final View loadingView;
	private final ArrayList<OrderEntry> orders = new ArrayList<OrderEntry>();
	private OrderListAdapter adapter;
	private OrderListResult orderResult;
	/**
	 * Set when a load starts and cleared only through setLoading, so onScroll starts no second
	 * load until that is called.
	 */
	private boolean loading;
	/**
	 * One-based page number, raised before each further load.
	 */
	private int page = 1;

	public WeShopMyOrderView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.my_orders, this);
		listView = (ListView) findViewById(R.id.my_orders_list);
		loadingView = findViewById(R.id.my_orders_loading);
		listView.setEmptyView(findViewById(R.id.my_orders_home));
		listView.setOnScrollListener(this);
		findViewById(R.id.my_orders_home).setOnClickListener(new OpenMainClickListener(this));
		load();
	}

	private void load() {
		loading = true;
		new Thread(new OrderLoadTask(this)).start();
	}

	/** At the list's end, the next page, while the pages so far were full. */
	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		// For example, page 1 bringing 20 orders gives 20 == 1*20, so scrolling to the end loads
		// page 2; if that brings 13 more, 33 != 40 and paging stops. The check total > 0 keeps an
		// empty list from paging.
		if (!loading && total > 0 && first + visible >= total && orders.size() == page * PAGE_SIZE) {
			// Raised before the load starts, so getPage already returns the page being fetched.
			page++;
			load();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
	}

	/** Opens an order's detail. */
	public void showOrder(OrderInfo order) {
		ActionItem item = new ActionItem();
		// The detail opens as an ActionItem of type 410 whose actionParam carries the order id as
		// OID=<id>.
		item.actionType = 410;
		item.title = activity.getString(R.string.order_detail_title);
		item.actionParam = "OID=" + order.orderId;
		ActionLauncher.launch(activity, item, null);
	}

	/** Shows the page loaded, on the UI thread. */
	public static void showOrders(WeShopMyOrderView view) {
		// Posting to uiHandler runs the update on the thread that built the view, whichever thread
		// calls this.
		view.uiHandler.post(new unnamed.OrderListUpdater(view));
	}

	public static void showMessage(WeShopMyOrderView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.ok, new DismissOrderDialogListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopMyOrderView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopMyOrderView view) {
		return view.uiHandler;
	}

	public static boolean setLoading(WeShopMyOrderView view, boolean loading) {
		view.loading = loading;
		return loading;
	}

	public static View getLoadingView(WeShopMyOrderView view) {
		return view.loadingView;
	}

	public static OrderListResult getOrderResult(WeShopMyOrderView view) {
		return view.orderResult;
	}

	public static OrderListResult setOrderResult(WeShopMyOrderView view, OrderListResult result) {
		view.orderResult = result;
		return result;
	}

	public static ArrayList<OrderEntry> getOrders(WeShopMyOrderView view) {
		return view.orders;
	}

	public static int getPage(WeShopMyOrderView view) {
		return view.page;
	}

	public static OrderListAdapter getAdapter(WeShopMyOrderView view) {
		return view.adapter;
	}

	public static OrderListAdapter setAdapter(WeShopMyOrderView view, OrderListAdapter adapter) {
		view.adapter = adapter;
		return adapter;
	}

	public static ListAdapterConfig getAdapterConfig(WeShopMyOrderView view) {
		// Ignores the view and always returns the LIST constant.
		return ListAdapterConfig.LIST;
	}

	public static ListView getListView(WeShopMyOrderView view) {
		return view.listView;
	}

	/** The group whose tab shows the list, if any. */
	public static InnerItem getInnerItem(WeShopMyOrderView view) {
		// Null when the Intent carries no InnerItem extra.
		return (InnerItem) view.activity.getIntent().getSerializableExtra("InnerItem");
	}
}

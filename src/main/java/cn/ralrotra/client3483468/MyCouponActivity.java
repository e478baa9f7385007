/*
 * Overrides createView to build the coupon list instead of choosing a view by actionType. It
 * inflates the layout, adds a code-entry header row, a retry tap on the empty view and a refresh
 * button in the title bar, then starts loading page 1. Pages load on background threads through
 * CouponPageLoadRunnable, and the scroll listener asks for the next page at the list's end,
 * guarded by pageLoading and the list's lastPage flag. The runnables and the handler read and
 * write the list, page number, count and last response through the static accessors, and
 * showCouponList clears pageLoading and shows the list.
 */
package cn.ralrotra.client3483468;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.AcceptCouponTask;
import unnamed.ActionItem;
import unnamed.CouponAdapter;
import unnamed.CouponCodeSubmitListener;
import unnamed.CouponDrawRunnable;
import unnamed.CouponHandler;
import unnamed.CouponItemClickListener;
import unnamed.CouponListResponse;
import unnamed.CouponPageLoadRunnable;
import unnamed.CouponRefreshTask;
import unnamed.CouponRetryRunnable;
import unnamed.DialogDismissListener;
import unnamed.DismissCouponClickListener;
import unnamed.LoadingDialog;
import unnamed.OrderItem;
import unnamed.RejectCouponTask;

/**
 * My coupons (actionType 420): 20 a page, the next page at the list's end, refresh; offers to
 * accept or reject; a coupon drawn with a code (the list's header row); a tap opens a coupon's action.
 */
public class MyCouponActivity extends BaseActivity implements AbsListView.OnScrollListener {
	/** The coupon list; lastPage is set once the last page is in. */
	public static final class CouponListView extends ListView {
		public boolean lastPage;

		public CouponListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
	}

	private Handler handler;
	private Dialog progressDialog;
	private CouponListView listView;
	private View emptyView;
	/**
	 * Replacing this list through setCouponList makes showCouponList build a new adapter; adding
	 * to the same list only refreshes the adapter.
	 */
	private ArrayList couponList = new ArrayList();
	/**
	 * The list the current adapter was built on, compared with couponList by identity.
	 */
	private ArrayList adapterList;
	private CouponAdapter adapter;
	/**
	 * Counts from 1: loadCoupons resets it to 1, and onScroll raises it by one for each further
	 * page.
	 */
	private int pageIndex = 1;
	/** A page is on its way. */
	private boolean pageLoading;
	private int pageCount;
	private CouponListResponse pageResponse;

	@Override
	protected View createView(ActionItem item, Intent intent) {
		// These are set up here and not in onCreate, because the base onCreate reaches createView
		// through showAction before any code after super.onCreate would run.
		handler = new CouponHandler(this);
		progressDialog = LoadingDialog.create(this);
		View view = getLayoutInflater().inflate(R.layout.my_coupons, actionHelper, false);
		listView = (CouponListView) view.findViewById(R.id.coupon_list);
		emptyView = view.findViewById(R.id.coupon_empty);
		View header = getLayoutInflater().inflate(R.layout.coupon_code_row, listView, false);
		header.setOnClickListener(v -> openCodeDialog());
		// The header is not selectable, so item clicks are not delivered for it, and only its own
		// click listener opens the dialog. It also counts as one row of the list's total.
		listView.addHeaderView(header, null, false);
		listView.setOnItemClickListener(new CouponItemClickListener(this));
		listView.setOnScrollListener(this);
		emptyView.setOnClickListener(v -> new CouponRetryRunnable(this).run());
		Button refresh = new Button(this);
		refresh.setText(R.string.coupon_refresh);
		refresh.setOnClickListener(v -> new CouponRefreshTask(this).run());
		// The refresh button goes into title_right beside the title.
		setTitleBar(item.title, refresh);
		loadCoupons(this);
		return view;
	}

	/** The dialog where a coupon's code is typed. */
	private void openCodeDialog() {
		Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.coupon_code_dialog);
		dialog.setTitle(R.string.coupon_code_title);
		EditText input = (EditText) dialog.findViewById(R.id.coupon_code);
		dialog.findViewById(R.id.coupon_code_submit).setOnClickListener(new CouponCodeSubmitListener(this, input, dialog));
		dialog.findViewById(R.id.coupon_code_cancel).setOnClickListener(new DialogDismissListener(this, dialog));
		dialog.show();
	}

	/** At the list's end, the next page, until the last is in. */
	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		// total includes the header row, so total > 1 means at least one coupon is listed. For
		// example, first 5, visible 6 and total 11 (the header plus 10 coupons) reach the end, so
		// the next page is requested. pageLoading stays set until showCouponList clears it, so
		// further scroll events do nothing meanwhile.
		if (!listView.lastPage && !pageLoading && total > 1 && first + visible >= total) {
			pageLoading = true;
			// Raised before the thread starts, so it already names the next page when the runnable
			// runs.
			pageIndex++;
			new Thread(new CouponPageLoadRunnable(this)).start();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
	}

	/** Loads the first page again. */
	public static void loadCoupons(MyCouponActivity activity) {
		// Resets to page 1 and marks a load as in flight, which stops onScroll from asking for
		// more pages meanwhile.
		activity.pageIndex = 1;
		activity.pageLoading = true;
		new Thread(new CouponPageLoadRunnable(activity)).start();
	}

	/** After a coupon was accepted, rejected or drawn: the list as the server now holds it. */
	public static void reload(MyCouponActivity activity) {
		loadCoupons(activity);
	}

	/** Shows the coupons loaded; a first page gets a new adapter, a later one is added below. */
	public static void showCouponList(MyCouponActivity activity) {
		activity.pageLoading = false;
		activity.listView.setVisibility(View.VISIBLE);
		activity.emptyView.setVisibility(View.GONE);
		// An identity check, not a comparison of contents: a new list object gets a new adapter
		// set on the list, and the same list object only gets notifyDataSetChanged.
		if (activity.adapterList != activity.couponList) {
			activity.adapterList = activity.couponList;
			activity.adapter = new CouponAdapter(activity, activity, activity.couponList);
			activity.listView.setAdapter(activity.adapter);
		} else {
			activity.adapter.notifyDataSetChanged();
		}
	}

	public static void drawCoupon(MyCouponActivity activity, String code) {
		// The progress dialog shows while CouponDrawRunnable sends the code on its own thread.
		activity.progressDialog.show();
		new Thread(new CouponDrawRunnable(activity, code)).start();
	}

	/** The coupon drawn; closing it shows the list again. */
	public static void showDrawnCoupon(MyCouponActivity activity, OrderItem coupon) {
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.coupon_drawn_dialog);
		dialog.setTitle(R.string.coupon_drawn_title);
		((TextView) dialog.findViewById(R.id.coupon_drawn_text)).setText(coupon.title + "\n" + coupon.usage);
		dialog.findViewById(R.id.coupon_drawn_ok).setOnClickListener(new DismissCouponClickListener(activity, dialog));
		dialog.show();
	}

	/** Accepts an offered coupon. */
	public static void acceptCoupon(MyCouponActivity activity, int logId) {
		// logId names the offer; the request runs on its own thread.
		new Thread(new AcceptCouponTask(activity, logId)).start();
	}

	/** Rejects an offered coupon. */
	public static void rejectCoupon(MyCouponActivity activity, int logId) {
		// logId names the offer; as with accepting, the request runs on its own thread.
		new Thread(new RejectCouponTask(activity, logId)).start();
	}

	public static Context getActivityContext(MyCouponActivity activity) {
		return activity;
	}

	public static Handler getHandler(MyCouponActivity activity) {
		return activity.handler;
	}

	public static Dialog getProgressDialog(MyCouponActivity activity) {
		return activity.progressDialog;
	}

	public static CouponListView getCouponListView(MyCouponActivity activity) {
		return activity.listView;
	}

	public static View getEmptyView(MyCouponActivity activity) {
		return activity.emptyView;
	}

	public static ArrayList getCouponList(MyCouponActivity activity) {
		return activity.couponList;
	}

	public static ArrayList setCouponList(MyCouponActivity activity, ArrayList list) {
		activity.couponList = list;
		return list;
	}

	public static int getPageIndex(MyCouponActivity activity) {
		return activity.pageIndex;
	}

	public static int setPageIndex(MyCouponActivity activity, int index) {
		activity.pageIndex = index;
		return index;
	}

	public static int getPageCount(MyCouponActivity activity) {
		return activity.pageCount;
	}

	public static int setPageCount(MyCouponActivity activity, int count) {
		activity.pageCount = count;
		return count;
	}

	public static CouponListResponse getPageResponse(MyCouponActivity activity) {
		return activity.pageResponse;
	}

	public static CouponListResponse setPageResponse(MyCouponActivity activity, CouponListResponse response) {
		activity.pageResponse = response;
		return response;
	}
}

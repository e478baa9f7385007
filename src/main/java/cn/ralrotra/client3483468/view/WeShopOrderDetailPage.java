/*
 * Shows one order's detail. The constructor registers an activity-result listener built with this
 * page, then starts the OrderDetailLoader runnable on a new thread. refresh runs on the UI thread
 * through handler: it binds detail to the list adapter and rebuilds one button per action. detail
 * is set through setDetail and must be in place before refresh's posted code runs. The load
 * runnable is exposed through getLoadRunnable.
 */
package cn.ralrotra.client3483468.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.WeShopOrderDetailActivity;
import unnamed.ActionItem;
import unnamed.OrderDetailActionListener;
import unnamed.OrderDetailActivityResultListener;
import unnamed.OrderDetailAdapter;
import unnamed.OrderDetailData;
import unnamed.OrderDetailDefaultActionListener;
import unnamed.OrderDetailDismissListener;
import unnamed.OrderDetailLoader;
import unnamed.OrderDetailPayListener;

/**
 * One order: its goods, sums and state, and a button for each action it offers (pay, logistics,
 * complaint). It loads again when a screen it opened answers 60235.
 */
public class WeShopOrderDetailPage extends FrameLayout {
	private final WeShopOrderDetailActivity activity;
	/**
	 * Bound to the constructing thread's Looper, which is the UI thread, so refresh may be called
	 * from any thread.
	 */
	private final Handler handler = new Handler();
	private final Runnable loadRunnable = new OrderDetailLoader(this);
	private final ListView listView;
	private final LinearLayout actionLayout;
	private OrderDetailData detail;

	public WeShopOrderDetailPage(WeShopOrderDetailActivity activity) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.order_detail, this);
		listView = (ListView) findViewById(R.id.order_detail_list);
		actionLayout = (LinearLayout) findViewById(R.id.order_detail_actions);
		WeShopOrderDetailActivity.setActivityResultListener(activity, new OrderDetailActivityResultListener(this));
		// Loading starts at once on a worker thread, and the page shows nothing until refresh
		// posts its update.
		new Thread(loadRunnable).start();
	}

	/** Shows the order loaded, on the UI thread. */
	public void refresh() {
		handler.post(() -> {
			listView.setAdapter(new OrderDetailAdapter(this, activity, detail));
			actionLayout.removeAllViews();
			// The buttons are rebuilt after removeAllViews each time, so a reload never doubles
			// them.
			for (int i = 0; i < detail.actions.size(); i++) {
				ActionItem action = detail.actions.get(i);
				Button button = new Button(activity);
				button.setText(action.title);
				button.setEnabled(action.enabled);
				// The button at index 1 always gets the default-action listener whatever its type.
				// Otherwise type 413 gets the pay listener with the action, and any other type the
				// general action listener; for example, actions of types 413 and 411 give pay,
				// then default.
				button.setOnClickListener(i == 1 ? new OrderDetailDefaultActionListener(this)
						: action.actionType == 413 ? new OrderDetailPayListener(this, action) : new OrderDetailActionListener(this, action));
				actionLayout.addView(button);
			}
		});
	}

	public static void showDetail(WeShopOrderDetailPage page, Context context, String message) {
		new AlertDialog.Builder(context).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.ok, new OrderDetailDismissListener(page)).show();
	}

	/** The screen, which holds the order asked for. */
	public static WeShopOrderDetailActivity getActivity(WeShopOrderDetailPage page) {
		return page.activity;
	}

	public static OrderDetailData getDetailResponse(WeShopOrderDetailPage page) {
		return page.detail;
	}

	public static OrderDetailData setDetail(WeShopOrderDetailPage page, OrderDetailData detail) {
		page.detail = detail;
		return detail;
	}

	public static Handler getHandler(WeShopOrderDetailPage page) {
		return page.handler;
	}

	public static Runnable getLoadRunnable(WeShopOrderDetailPage page) {
		return page.loadRunnable;
	}
}

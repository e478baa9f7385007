/*
 * Shows an order's packages as a row of tabs, together with one package's track. The constructor
 * inflates the layout, then runs a LogisticSelectClickListener directly, with the still-empty
 * items list and the activity's current action. showItems later rebuilds the tabs from a list, and
 * each tab gets its own listener over that same list. The items list, loading dialog, Handler and
 * views are exposed through the static accessors to code that holds only the view.
 */
package cn.ralrotra.client3483468.view;

import android.app.Dialog;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.LogisticSelectClickListener;

/**
 * An order's logistics (actionType 411, "OID=<order id>"): its packages, of which the one tapped
 * shows its track.
 */
public class WeShopLogisticView extends FrameLayout {
	private final BaseActivity activity;
	/**
	 * A Handler made with no Looper binds to the creating thread's Looper, and that is the UI
	 * thread here because views are built there.
	 */
	private final Handler uiHandler = new Handler();
	private final LoadingDialog loadingDialog;
	private final LinearLayout listLayout;
	private final TextView trackView;
	private final ArrayList<ActionItem> items = new ArrayList<ActionItem>();

	public WeShopLogisticView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.logistics, this);
		listLayout = (LinearLayout) findViewById(R.id.logistic_packages);
		trackView = (TextView) findViewById(R.id.logistic_track);
		loadingDialog = LoadingDialog.create(activity);
		// The order's packages come with the track of the first of them.
		new LogisticSelectClickListener(this, items, activity.currentAction).onClick(this);
	}

	/** A tab for each package; the selected one stands out. */
	public void showItems(List items, LinearLayout layout) {
		// Old tabs are cleared first, so a call with a new selection replaces the row of tabs
		// instead of adding to it.
		layout.removeAllViews();
		for (Object entry : items) {
			ActionItem item = (ActionItem) entry;
			TextView tab = new TextView(activity);
			tab.setText(item.title);
			tab.setPadding(24, 16, 24, 16);
			tab.setTextColor(getResources().getColor(item.selected ? R.color.text_highlight : R.color.logistic_package));
			// Each tab's listener gets the whole list as well as its own item.
			tab.setOnClickListener(new LogisticSelectClickListener(this, items, item));
			layout.addView(tab);
		}
	}

	public static BaseActivity getActivity(WeShopLogisticView view) {
		return view.activity;
	}

	public static Dialog getLoadingDialog(WeShopLogisticView view) {
		return view.loadingDialog;
	}

	public static Handler getUiHandler(WeShopLogisticView view) {
		return view.uiHandler;
	}

	public static LinearLayout getListLayout(WeShopLogisticView view) {
		return view.listLayout;
	}

	public static ArrayList<ActionItem> getItems(WeShopLogisticView view) {
		return view.items;
	}

	public static TextView getTrackView(WeShopLogisticView view) {
		return view.trackView;
	}
}

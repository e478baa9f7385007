package cn.ralrotra.client3483468;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3483468.component.LayoutRelative;
import cn.ralrotra.client3483468.view.BaseMenuBar;
import cn.ralrotra.client3483468.view.WeShopFinishView;
import cn.ralrotra.client3483468.view.WeShopLogisticView;
import cn.ralrotra.client3483468.view.WeShopMyOrderView;
import cn.ralrotra.client3483468.view.WeShopOrderCartView;
import cn.ralrotra.client3483468.view.WeShopOrderSubmitView;
import cn.ralrotra.client3483468.view.WeShopReceiverAddressAddView;
import cn.ralrotra.client3483468.view.WeShopReceiverAddressDetailView;
import cn.ralrotra.client3483468.view.WeShopReceiverAddressMgtView;
import cn.ralrotra.client3483468.view.WeShopSelectCityView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActivityIndexClickListener;
import unnamed.ActivityResultListener;
import unnamed.BaseActivityTouchListener;
import unnamed.BatchProgressTask;
import unnamed.HeaderItemView;
import unnamed.ImageLoader;
import unnamed.InnerItem;
import unnamed.MenuCallback;
import unnamed.NoOpDialogListener;

/**
 * The host screen: a title bar, the tabs of a group when it opens one, and the view that the
 * "ActionItem" extra's actionType names (or that a loader task's payload extra brings).
 */
public class BaseActivity extends Activity implements MenuCallback {
	/** Pixels the tab bar moves per step when a tab is chosen. */
	private static final int TAB_STEP = 24;

	public LayoutRelative actionHelper;
	public TextView titleView;
	public ImageLoader imageLoader;
	/** Shown while a picture loads. */
	public Bitmap defaultImage;
	public int screenWidth;
	public ActionItem currentAction;
	private InnerItem innerItem;
	private HorizontalScrollView tabScroll;
	private ArrayList<HeaderItemView> tabs = new ArrayList<HeaderItemView>();
	private boolean busy;
	private BaseMenuBar menuBar;
	private ActivityResultListener resultListener;

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.base);
		actionHelper = (LayoutRelative) findViewById(R.id.container);
		actionHelper.setOndispatchTouchEvent(new BaseActivityTouchListener(this));
		titleView = (TextView) findViewById(R.id.title);
		tabScroll = (HorizontalScrollView) findViewById(R.id.tab_scroll);
		imageLoader = new ImageLoader(this);
		defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.default_image);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		ArrayList<ActionItem> menuItems = new ArrayList<ActionItem>();
		for (int kind : new int[] { 100, 101, 102, 105 }) {
			ActionItem item = new ActionItem();
			item.actionType = kind;
			menuItems.add(item);
		}
		menuBar = new BaseMenuBar(this, menuItems, getString(R.string.appname));
		BaseMenuBar.setCallback(menuBar, this);
		((ViewGroup) findViewById(R.id.root)).addView(menuBar);

		Intent intent = getIntent();
		currentAction = (ActionItem) intent.getSerializableExtra("ActionItem");
		innerItem = (InnerItem) intent.getSerializableExtra("InnerItem");
		// Screens that fill actionHelper themselves start without an ActionItem.
		if (currentAction == null) {
			return;
		}
		setTitleBar(innerItem != null && innerItem.title != null ? innerItem.title : currentAction.title, null);
		if (innerItem != null && innerItem.tabs) {
			LinearLayout tabBar = (LinearLayout) findViewById(R.id.tabs);
			for (int i = 0; i < innerItem.group.items.size(); i++) {
				HeaderItemView tab = new HeaderItemView(this, this);
				tab.titleText.setText(innerItem.group.items.get(i).title);
				tab.setOnClickListener(new ActivityIndexClickListener(this, i));
				tabBar.addView(tab);
				tabs.add(tab);
			}
			tabScroll.setVisibility(View.VISIBLE);
			markTab(0);
		}
		showAction(currentAction, intent);
	}

	/**
	 * The view for an action, by its actionType; the intent may bring the action's loaded payload.
	 * Null when this screen has no view for that type.
	 */
	protected View createView(ActionItem item, Intent intent) {
		switch (item.actionType) {
		case 210:
			return new WeShopReceiverAddressMgtView(this, intent);
		case 211:
		case 213:
			return new WeShopReceiverAddressAddView(this, intent);
		case 200004:
			return new WeShopReceiverAddressDetailView(this, intent);
		case 200005:
			return new WeShopSelectCityView(this, intent);
		case 250:
			return new WeShopOrderCartView(this, intent);
		case 230:
			return new WeShopOrderSubmitView(this, intent);
		case 232:
			return new WeShopMyOrderView(this, intent);
		case 411:
			return new WeShopLogisticView(this, intent);
		case 200003:
			return new WeShopFinishView(this, intent);
		default:
			return null;
		}
	}

	/** Puts the view for item into actionHelper, or says that there is none. */
	public void showAction(ActionItem item, Intent intent) {
		View view = createView(item, intent);
		if (view == null) {
			new AlertDialog.Builder(this).setTitle(R.string.dialog_title).setMessage(R.string.action_unsupported)
					.setPositiveButton(R.string.ok, new NoOpDialogListener(this)).show();
			return;
		}
		actionHelper.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Chooses the group's tab at index and shows its action in place of the current one. */
	public void selectIndex(int index, boolean animate) {
		if (busy || innerItem == null || index >= innerItem.group.items.size()) {
			return;
		}
		if (animate) {
			HeaderItemView tab = tabs.get(index);
			int distance = tab.getLeft() - tabScroll.getScrollX() - (tabScroll.getWidth() - tab.getWidth()) / 2;
			if (distance != 0) {
				new BatchProgressTask(this).execute(new Integer[] { Math.abs(distance), distance < 0 ? -TAB_STEP : TAB_STEP });
			}
		}
		markTab(index);
		currentAction = innerItem.group.items.get(index);
		actionHelper.removeAllViews();
		ActionLauncher.launch(this, currentAction, innerItem, actionHelper, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	private void markTab(int index) {
		for (int i = 0; i < tabs.size(); i++) {
			tabs.get(i).divider.setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/** A touch on the content closes the menu bar. */
	public void onViewTouched() {
		menuBar.hide();
	}

	/** The menu bar's "back" entry. */
	@Override
	public void onSelected() {
		finish();
	}

	public void setTitleBar(String title, View right) {
		titleView.setText(title);
		if (right != null) {
			((ViewGroup) findViewById(R.id.title_right)).addView(right);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			menuBar.toggle();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/** The view that wants this screen's activity results. */
	public static ActivityResultListener setActivityResultListener(BaseActivity activity, ActivityResultListener listener) {
		activity.resultListener = listener;
		return listener;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultListener != null) {
			resultListener.onActivityResult(requestCode, resultCode, data);
		}
	}

	public static boolean setBusy(BaseActivity activity, boolean busy) {
		activity.busy = busy;
		return busy;
	}

	/** Moves the tab bar by pixels, one step of the move to a chosen tab. */
	public static void stepBy(BaseActivity activity, int pixels) {
		activity.tabScroll.scrollBy(pixels, 0);
	}
}

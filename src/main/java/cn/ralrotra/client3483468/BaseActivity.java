/*
 * Builds the host screen. onCreate inflates the base layout, adds the menu bar and, when the
 * intent carries an ActionItem, sets the title, builds one tab per item of the InnerItem's group
 * when that group asks for tabs, and hands the action to showAction. showAction asks createView,
 * which subclasses may override, for a view keyed by actionType and adds it to actionHelper, or
 * shows a dialog when there is none. Choosing a tab goes through selectIndex, which scrolls the
 * tab bar in steps, marks the tab and launches that item into the emptied container. Views
 * register through the static setters to receive activity results, to write saved state and to
 * block tab changes.
 */
package cn.ralrotra.client3483468;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3483468.component.LayoutRelative;
import cn.ralrotra.client3483468.view.ActionView;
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
import cn.ralrotra.client3483468.view.ContentShowView;
import cn.ralrotra.client3483468.view.InnerWebView;
import cn.ralrotra.client3483468.view.ModulePageView;
import cn.ralrotra.client3483468.view.PersonDetailPageView;
import cn.ralrotra.client3483468.view.CListFullView;
import cn.ralrotra.client3483468.view.CListGridImgTxtView;
import cn.ralrotra.client3483468.view.CListView;
import cn.ralrotra.client3483468.view.MListView;
import cn.ralrotra.client3483468.view.WeShopFriendDynamicView;
import cn.ralrotra.client3483468.view.WeShopLoginView;
import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;
import cn.ralrotra.client3483468.view.WeShopUserInfoView;
import cn.ralrotra.client3483468.view.WeShopAroundDetailView;
import cn.ralrotra.client3483468.view.WeShopAroundView;
import cn.ralrotra.client3483468.view.WeShopShopHomeView;
import cn.ralrotra.client3483468.view.CommodityDetailPageView;
import cn.ralrotra.client3483468.view.WeShopAlbumView;
import cn.ralrotra.client3483468.view.WeShopDetailPageView;
import cn.ralrotra.client3483468.view.CListGMapView;
import cn.ralrotra.client3483468.view.CListMapView;
import cn.ralrotra.client3483468.view.CShakeView;
import cn.ralrotra.client3483468.view.WeShopCommentListView;
import cn.ralrotra.client3483468.view.WeShopEvaluationView;
import cn.ralrotra.client3483468.view.WeShopMessageHistroyListView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActionResult;
import unnamed.ActivityIndexClickListener;
import unnamed.ActivityResultListener;
import unnamed.BaseActivityTouchListener;
import unnamed.BatchProgressTask;
import unnamed.CityItem;
import unnamed.ContentLoader;
import unnamed.ContentMenuHelper;
import unnamed.FriendDynamic;
import unnamed.HeaderItemView;
import unnamed.HomePageResponse;
import unnamed.ImageLoader;
import unnamed.InnerItem;
import unnamed.MenuCallback;
import unnamed.ModulePage;
import unnamed.NoOpDialogListener;
import unnamed.ShopDetailInfo;
import unnamed.ShopHomeResult;
import unnamed.StateWriter;

/**
 * The host screen: a title bar, the tabs of a group when it opens one, and the view that the
 * "ActionItem" extra's actionType names (or that a loader task's payload extra brings).
 */
public class BaseActivity extends Activity implements MenuCallback {
	/** Pixels the tab bar moves per step when a tab is chosen. */
	private static final int TAB_STEP = 24;

	/**
	 * The container that holds every shown view; subclasses empty it and fill it again after the
	 * base onCreate.
	 */
	public LayoutRelative actionHelper;
	public TextView titleView;
	public ImageLoader imageLoader;
	/** Shown while a picture loads. */
	public Bitmap defaultImage;
	public int screenWidth;
	/**
	 * The action on screen: read from the intent in onCreate and replaced by selectIndex when a
	 * tab is chosen. It stays null when the intent brought no ActionItem.
	 */
	public ActionItem currentAction;
	/** The content reader's settings, shown as this screen's options menu. */
	public ContentMenuHelper optionsMenu;
	/**
	 * The group the action came from; when its tabs flag is set, onCreate builds one tab per group
	 * item, and selectIndex reads the chosen item from it.
	 */
	private InnerItem innerItem;
	private HorizontalScrollView tabScroll;
	/**
	 * The tab views in group order, so tab i here stands for item i of innerItem.group.items.
	 */
	private ArrayList<HeaderItemView> tabs = new ArrayList<HeaderItemView>();
	/**
	 * While set, selectIndex ignores tab choices; views change it through setBusy.
	 */
	private boolean busy;
	private BaseMenuBar menuBar;
	/**
	 * One listener at a time: a later setActivityResultListener replaces the earlier one.
	 */
	private ActivityResultListener resultListener;
	/**
	 * One writer at a time, replaced by each call to setStateWriter.
	 */
	private StateWriter stateWriter;

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.base);
		actionHelper = (LayoutRelative) findViewById(R.id.container);
		actionHelper.setTouchDispatcher(new BaseActivityTouchListener(this));
		titleView = (TextView) findViewById(R.id.title);
		tabScroll = (HorizontalScrollView) findViewById(R.id.tab_scroll);
		imageLoader = new ImageLoader(this);
		defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.default_image);
		// The display width in pixels; MapCardActivity sizes its map picture from it.
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		ArrayList<ActionItem> menuItems = new ArrayList<ActionItem>();
		// Four menu bar entries, built from these kinds in this order.
		for (int kind : new int[] { 100, 101, 102, 105 }) {
			menuItems.add(main.menuItem(kind));
		}
		menuBar = new BaseMenuBar(this, menuItems, getString(R.string.appname));
		// Registers this screen as the bar's MenuCallback, so the bar's callback reaches
		// onSelected here.
		BaseMenuBar.setCallback(menuBar, this);
		((ViewGroup) findViewById(R.id.root)).addView(menuBar);

		Intent intent = getIntent();
		// Both extras are null when the intent lacks them; a missing ActionItem ends onCreate at
		// the check below.
		currentAction = (ActionItem) intent.getSerializableExtra("ActionItem");
		innerItem = (InnerItem) intent.getSerializableExtra("InnerItem");
		// Screens that fill actionHelper themselves start without an ActionItem.
		if (currentAction == null) {
			return;
		}
		// The InnerItem's title wins when it has one. For example, an InnerItem titled "News" and
		// an action titled "Sports" give the title "News".
		setTitleBar(innerItem != null && innerItem.title != null ? innerItem.title : currentAction.title, null);
		// Tab i gets the title of group item i and a click listener that carries the index i.
		if (innerItem != null && innerItem.tabs) {
			LinearLayout tabBar = (LinearLayout) findViewById(R.id.tabs);
			for (int i = 0; i < innerItem.group.items.size(); i++) {
				HeaderItemView tab = new HeaderItemView(this, this);
				tab.titleText.setText(innerItem.group.items.get(i).title);
				tab.setOnClickListener(new ActivityIndexClickListener(this, i));
				tabBar.addView(tab);
				tabs.add(tab);
			}
			// The tab bar stays hidden unless a group with tabs was opened; the first tab starts
			// out marked.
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
		// Each case builds a new view. Cases that read an extra depend on a loader having put the
		// payload into the intent; an extra that is missing reaches the view as null.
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
		case 320: // a form, loaded by ActionLaunchTask
			ActionView form = new ActionView(this);
			form.setup(this, item, (ActionResult) intent.getSerializableExtra("ApiFormShowList"), intent.getIntExtra("ShareType", 0));
			return form;
		case 331: // the content reader
			return new ContentShowView(this, item);
		case 332: // a module page, loaded by ModulePageLoadTask
			ModulePageView page = new ModulePageView(this);
			page.bind(this, item, (ModulePage) intent.getSerializableExtra("ModulePage"));
			return page;
		case 333: // a person's detail
			return new PersonDetailPageView(this, item);
		case 10: // the page at the address in sourceId (the phone login's links)
			// This changes the item that was passed in: pagePath now holds the address from
			// sourceId, which the web view then opens.
			item.pagePath = item.sourceId;
			return new InnerWebView(this, item);
		case 334: // a web page in the screen
			return new InnerWebView(this, item);
		// personal
		case 200009: {
			WeShopPersonalCenterView view = new WeShopPersonalCenterView(this);
			view.setup(this, item, (HomePageResponse) intent.getSerializableExtra("HomePage"));
			return view;
		}
		case 310:
			return new WeShopLoginView(this);
		case 311:
			return new WeShopUserInfoView(this);
		case 312: {
			WeShopFriendDynamicView view = new WeShopFriendDynamicView(this);
			view.bindData(this, (FriendDynamic) intent.getSerializableExtra("FriendDynamicList"));
			return view;
		}
		// lists
		case 340:
			return new CListFullView(this, item);
		case 341:
			return new CListGridImgTxtView(this, item);
		case 342:
			return new MListView(this, item);
		case 343:
			return new CListView(this, item);
		// shop
		case 200010: { // a shop's home, loaded by ShopHomeLoadTask
			WeShopShopHomeView view = new WeShopShopHomeView(this);
			view.setup(this, item, (ShopHomeResult) intent.getSerializableExtra("ShopHomeIndex"));
			return view;
		}
		case 390: // the shops around, with the districts that DistrictLoadTask loaded
			return new WeShopAroundView(this, item, (ArrayList<CityItem>) intent.getSerializableExtra("Districts"));
		case 281: { // a shop of the shops around, loaded by ShopDetailTask
			WeShopAroundDetailView view = new WeShopAroundDetailView(this);
			view.showDetail(this, (ShopDetailInfo) intent.getSerializableExtra("AroundShopDetail"));
			return view;
		}
		case 250:
			return new WeShopOrderCartView(this);
		case 230:
			return new WeShopOrderSubmitView(this);
		case 232:
			return new WeShopMyOrderView(this);
		case 411:
			return new WeShopLogisticView(this);
		case 200003:
			return new WeShopFinishView(this);
		// goods
		case 370:
			return new WeShopDetailPageView(this, item);
		case 372: // a commodity page
			return new CommodityDetailPageView(this, item);
		case 200007: // the album picker
			return new WeShopAlbumView(this, intent);
		// comments
		case 222: // the comments with pictures
		case 380:
			return new WeShopCommentListView(this, item);
		case 381: // an evaluation
		case 382: // the finish of an order
			return new WeShopEvaluationView(this, item);
		case 240:
			return new WeShopMessageHistroyListView(this, item);
		// media
		case 351:
			return new CShakeView(this);
		case 353: // a map on the Baidu SDK
			return new CListMapView(this);
		case 354: // a map on Google Maps
			return new CListGMapView(this);
		// Unknown types get null, which makes showAction show its "unsupported" dialog.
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
		// The view is added to fill the container, above any view already there; only selectIndex
		// empties the container first.
		actionHelper.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Chooses the group's tab at index and shows its action in place of the current one. */
	public void selectIndex(int index, boolean animate) {
		// Returns with nothing changed while busy, when no group was opened, or when index is at
		// or past the group's size.
		if (busy || innerItem == null || index >= innerItem.group.items.size()) {
			return;
		}
		if (animate) {
			HeaderItemView tab = tabs.get(index);
			// distance is how far the tab's left edge lies from the spot that would centre it in
			// the scroll view. For example, tab left 300, scroll 0, scroll width 480 and tab width
			// 120 give 300 - 0 - 180 = 120.
			int distance = tab.getLeft() - tabScroll.getScrollX() - (tabScroll.getWidth() - tab.getWidth()) / 2;
			if (distance != 0) {
				// The task gets the size of the move and a step of TAB_STEP signed by direction: a
				// distance of 120 gives {120, 24}, and a distance of -120 gives {120, -24}.
				new BatchProgressTask(this).execute(new Integer[] { Math.abs(distance), distance < 0 ? -TAB_STEP : TAB_STEP });
			}
		}
		markTab(index);
		currentAction = innerItem.group.items.get(index);
		// The old view and the title bar's right-hand buttons are cleared before the launch, so
		// each action starts with an empty container and an empty title_right.
		actionHelper.removeAllViews();
		((ViewGroup) findViewById(R.id.title_right)).removeAllViews(); // the buttons of the view it shows
		ActionLauncher.launch(this, currentAction, innerItem, actionHelper, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Only the chosen tab's divider shows. The other dividers are INVISIBLE rather than GONE, so
	 * every tab keeps the same height.
	 */
	private void markTab(int index) {
		for (int i = 0; i < tabs.size(); i++) {
			tabs.get(i).divider.setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The content reader's settings fill the menu only after a view has set optionsMenu;
		// otherwise the default menu is used.
		if (optionsMenu != null) {
			optionsMenu.updateMenu(menu);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	/** A loaded content page or person's detail gives the screen its title. */
	public void applyContentInfo(ContentLoader info) {
		setTitleBar(info.titleText, null);
	}

	/** A list's answer gives the screen its title, when it has one. */
	public void applyExtra(String title) {
		// An empty title keeps the current one; title must not be null.
		if (title.length() > 0) {
			setTitleBar(title, null);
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

	/**
	 * Sets the text, and appends right to title_right when it is given; buttons added earlier stay
	 * until selectIndex clears them.
	 */
	public void setTitleBar(String title, View right) {
		titleView.setText(title);
		if (right != null) {
			((ViewGroup) findViewById(R.id.title_right)).addView(right);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The menu key opens or closes the menu bar and is consumed; every other key gets the
		// default handling.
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
		// Results are forwarded after the default handling, and only while a listener is set.
		if (resultListener != null) {
			resultListener.onActivityResult(requestCode, resultCode, data);
		}
	}

	/** The view that keeps its input in this screen's saved state. */
	public static StateWriter setStateWriter(BaseActivity activity, StateWriter writer) {
		activity.stateWriter = writer;
		return writer;
	}

	@Override
	protected void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		// The writer adds its input to the same bundle, after the framework's own state.
		if (stateWriter != null) {
			stateWriter.writeState(state);
		}
	}

	/**
	 * Returns the value it set, as the other static setters here do.
	 */
	public static boolean setBusy(BaseActivity activity, boolean busy) {
		activity.busy = busy;
		return busy;
	}

	/** Moves the tab bar by pixels, one step of the move to a chosen tab. */
	public static void stepBy(BaseActivity activity, int pixels) {
		// Positive pixels scroll the tab bar right and negative pixels scroll it left.
		activity.tabScroll.scrollBy(pixels, 0);
	}
}

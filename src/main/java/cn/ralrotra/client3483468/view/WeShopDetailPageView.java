/*
 * Builds a goods detail screen from one layout in two steps: the constructor wires every button to
 * its own listener object and starts a load for the goods in the action's parameter, and setup
 * fills the views from the loaded WeShopDetailData. Those listeners, tasks and runnables live in
 * their own classes and share state with this view only through the static accessors. The spec
 * panel starts collapsed below its place and moves by translation, through the layout listener or
 * movePanel. The chosen first and second spec, the sku and the unit price are kept here, reset on
 * each setup, and decide which second specs are enabled and what total is shown. The first setup
 * alone registers the view for screen results and starts the slideshow.
 */
package cn.ralrotra.client3483468.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.MyApplication;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.component.MyBorderTextView;
import cn.ralrotra.client3483468.component.MyRange;
import cn.ralrotra.client3483468.component.MySendMessage;
import cn.ralrotra.client3483468.component.SlideGallery;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.AlbumItemClickListener;
import unnamed.AutoScrollRunnable;
import unnamed.CartCountTask;
import unnamed.CollectClickListener;
import unnamed.CommentListAdapter2;
import unnamed.DetailActionClickListener;
import unnamed.DetailPanelClickListener;
import unnamed.DetailSendListener;
import unnamed.DetailTabClickListener;
import unnamed.DetailTouchListener;
import unnamed.DismissDialogListener3;
import unnamed.ExpandToggleClickListener;
import unnamed.FilterTypeThreeClickListener;
import unnamed.FirstLinkClickListener;
import unnamed.FirstTabClickListener2;
import unnamed.HomepageUidAltListener;
import unnamed.HomepageUidListener;
import unnamed.ImageListAdapter2;
import unnamed.LoadingDialog;
import unnamed.OpenShopUrlAltListener;
import unnamed.OpenShopUrlListener;
import unnamed.OptionRefreshClickListener;
import unnamed.OptionSelectClickListener;
import unnamed.PageLoadTask;
import unnamed.PanelToggleClickListener;
import unnamed.PicAdapter;
import unnamed.PictureOpenListener;
import unnamed.SecondLinkClickListener;
import unnamed.SecondTabClickListener2;
import unnamed.ShareClickListener2;
import unnamed.ShopIdClickListener;
import unnamed.ThirdLinkClickListener;
import unnamed.WeShopDetailData;
import unnamed.WeShopDetailLoader;

/**
 * A goods detail (actionType 370, its goods in the actionParam): the pictures' slideshow, the
 * price, the specs and the quantity in a panel that slides up, add to the cart and buy now, the
 * shop (follow, enter, its seller), share, the links, and three tabs: the first comments (with a
 * comment box), the description's pictures and the buyers' pictures. A screen that it opened
 * loads it again when it closes (WeShopDetailLoader).
 */
public class WeShopDetailPageView extends FrameLayout implements ActivityResultListener, MyRange.ChangeListener {
	private final BaseActivity activity;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private final LoadingDialog loadingDialog;
	private final DetailTouchListener touchListener = new DetailTouchListener(this);
	private final InputMethodManager inputMethodManager;
	private WeShopDetailData detailData;
	private final SlideGallery gallery;
	private boolean scrollingBack;
	private boolean scrollFlag;
	/**
	 * Starts true, so the first layout pass already puts the panel below its place.
	 */
	private boolean panelCollapsed = true;
	/**
	 * While true, the layout listener leaves the panel's translation to the animation.
	 */
	private boolean animating;
	private final View panel;
	private final ImageView arrow;
	private final MyRange quantityPicker;
	/**
	 * Empty until setup, so code that walks the spec views before the first load finds none.
	 */
	private MyBorderTextView[] firstSpecViews = new MyBorderTextView[0];
	private MyBorderTextView[] secondSpecViews = new MyBorderTextView[0];
	/**
	 * -1 means no first spec chosen; refreshSecondSpecViews needs it to be 0 or more.
	 */
	private int firstSpecIndex = -1;
	private int secondSpecIndex = -1;
	/**
	 * -1 until a sku is chosen; setup puts it back to -1 because it rebuilds the specs.
	 */
	private long skuId = -1;
	/**
	 * Parsed from the goods price in setup; the total shown is this times the quantity.
	 */
	private double unitPrice;
	private final TextView stockText;
	private final TextView totalPriceText;
	private final TextView cartCountText;
	private final TextView collectButton;
	private final MySendMessage commentSender;
	private final ListView commentListView;
	private CommentListAdapter2 commentAdapter;
	private final View commentLayout;
	private final View emptyLayout;
	private final TextView emptyTextView;
	private String replyPrefix;
	private long replyTarget;
	private long replyCommentId;
	/**
	 * Index 0, 1 and 2 pair with the same index in tabViews and with setTab's index; tabPages[1]
	 * is the list that setup gives the description's pictures.
	 */
	private final View[] tabPages;
	private final TextView[] tabViews;
	/**
	 * Always this view; handed out by getLoadTarget.
	 */
	private final WeShopDetailPageView loadTarget = this;
	/**
	 * Held only through the accessors; the constructor starts its own PageLoadTask without storing
	 * it here.
	 */
	private PageLoadTask pageLoadTask;
	private CartCountTask cartCountTask;

	public WeShopDetailPageView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.weshop_detail, this);
		loadingDialog = LoadingDialog.create(activity);
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		gallery = (SlideGallery) findViewById(R.id.goods_gallery);
		gallery.setOnItemClickListener(new AlbumItemClickListener(this));
		panel = findViewById(R.id.goods_panel);
		// Runs after every layout, so a collapsed panel stays hidden even when new specs make it
		// taller; it is skipped while animating so it does not fight the moving panel.
		panel.addOnLayoutChangeListener(new OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
				// A collapsed panel waits below its place, where PanelAnimTask moves it from.
				if (panelCollapsed && !animating) {
					v.setTranslationY(v.getHeight());
				}
			}
		});
		arrow = (ImageView) findViewById(R.id.goods_arrow);
		quantityPicker = (MyRange) findViewById(R.id.goods_count);
		MyRange.setChangeListener(quantityPicker, this);
		stockText = (TextView) findViewById(R.id.goods_stock);
		totalPriceText = (TextView) findViewById(R.id.goods_total);
		cartCountText = (TextView) findViewById(R.id.goods_cart_count);
		collectButton = (TextView) findViewById(R.id.goods_collect);
		commentSender = (MySendMessage) findViewById(R.id.goods_comment_send);
		MySendMessage.setSendListener(commentSender, new DetailSendListener(this));
		commentListView = (ListView) findViewById(R.id.goods_comment_list);
		commentLayout = findViewById(R.id.goods_comment_layout);
		emptyLayout = findViewById(R.id.goods_empty_layout);
		emptyTextView = (TextView) findViewById(R.id.goods_empty_text);
		// The pages and the tab labels are listed in the same order, so setTab can treat index i
		// of both arrays as one tab.
		tabPages = new View[] { findViewById(R.id.goods_comments_tab), findViewById(R.id.goods_image_list),
				findViewById(R.id.goods_pictures_tab) };
		tabViews = new TextView[] { (TextView) findViewById(R.id.goods_tab_comments), (TextView) findViewById(R.id.goods_tab_images),
				(TextView) findViewById(R.id.goods_tab_pictures) };
		tabViews[0].setOnClickListener(new DetailTabClickListener(this));
		tabViews[1].setOnClickListener(new FirstTabClickListener2(this));
		tabViews[2].setOnClickListener(new SecondTabClickListener2(this));
		findViewById(R.id.goods_spec_bar).setOnClickListener(new PanelToggleClickListener(this));
		findViewById(R.id.goods_add_cart).setOnClickListener(new ExpandToggleClickListener(this));
		findViewById(R.id.goods_buy).setOnClickListener(new DetailPanelClickListener(this));
		findViewById(R.id.goods_cart).setOnClickListener(new DetailActionClickListener(this));
		findViewById(R.id.goods_shop_name).setOnClickListener(new ShopIdClickListener(this));
		findViewById(R.id.goods_enter_shop).setOnClickListener(new OpenShopUrlListener(this));
		findViewById(R.id.goods_shop).setOnClickListener(new OpenShopUrlAltListener(this));
		findViewById(R.id.goods_seller).setOnClickListener(new HomepageUidListener(this));
		findViewById(R.id.goods_recommender).setOnClickListener(new HomepageUidAltListener(this));
		findViewById(R.id.goods_share).setOnClickListener(new ShareClickListener2(this));
		findViewById(R.id.goods_evaluate).setOnClickListener(new FilterTypeThreeClickListener(this));
		findViewById(R.id.goods_more_pictures).setOnClickListener(new PictureOpenListener(this));
		collectButton.setOnClickListener(new CollectClickListener(this));
		// Loads the goods named by actionParam; until setup runs with the result the views stay
		// empty and detailData is null.
		new PageLoadTask(activity, this, loadingDialog, item.actionParam).execute();
	}

	/** Shows a loaded goods detail. */
	public void setup(WeShopDetailData data) {
		// Only the first call sees detailData null; later calls refresh the same views without
		// registering again or starting a second slideshow.
		boolean first = detailData == null;
		detailData = data;
		WeShopDetailData.Detail detail = data.detail;
		activity.setTitleBar(detail.goods.title, null);
		gallery.setAdapter(new ImageListAdapter2(this, detail.pics));
		// A goods without pictures hides the slideshow, which isGalleryShown then reports as
		// false.
		gallery.setVisibility(detail.pics.isEmpty() ? GONE : VISIBLE);
		((TextView) findViewById(R.id.goods_title)).setText(detail.goods.title);
		((TextView) findViewById(R.id.goods_price)).setText(detail.goods.priceInfo.currencySymbol + detail.goods.priceInfo.price);
		((TextView) findViewById(R.id.goods_shop_name)).setText(detail.shop.name);
		collectButton.setText(detail.shop.collected ? R.string.followed : R.string.goods_follow);
		// The spec rows are rebuilt from the new data, so the old spec indexes and sku point at
		// nothing and are reset just below.
		firstSpecViews = specViews(R.id.goods_first_specs, detail.goods.firstSpecs, new OptionSelectClickListener(this));
		secondSpecViews = specViews(R.id.goods_second_specs, detail.goods.secondSpecs, new OptionRefreshClickListener(this));
		firstSpecIndex = -1;
		secondSpecIndex = -1;
		skuId = -1;
		stockText.setText("");
		// The price arrives as a string: parseDouble turns "12.50" into 12.5 and throws
		// NumberFormatException when it is not a number.
		unitPrice = Double.parseDouble(detail.goods.priceInfo.price);
		// Recomputes the total from the new price and the quantity already in the picker; this
		// reads detailData, so it must come after the assignment above.
		onValueChanged(quantityPicker.getValue());
		int[] linkIds = { R.id.goods_link1, R.id.goods_link2, R.id.goods_link3 };
		OnClickListener[] linkListeners = { new FirstLinkClickListener(this), new SecondLinkClickListener(this),
				new ThirdLinkClickListener(this) };
		// There are three link views: with two links the third is hidden, and links after the
		// third are not shown.
		for (int i = 0; i < linkIds.length; i++) {
			TextView link = (TextView) findViewById(linkIds[i]);
			link.setVisibility(i < detail.links.size() ? VISIBLE : GONE);
			if (i < detail.links.size()) {
				link.setText(detail.links.get(i).action.title);
				link.setOnClickListener(linkListeners[i]);
			}
		}
		// An empty comment list swaps the list for the empty text.
		boolean noComments = detail.comments.items.isEmpty();
		commentLayout.setVisibility(noComments ? GONE : VISIBLE);
		emptyLayout.setVisibility(noComments ? VISIBLE : GONE);
		emptyTextView.setText(R.string.weshop_tip_nocomment);
		commentAdapter = new CommentListAdapter2(this, detail.comments.items);
		commentListView.setAdapter(commentAdapter);
		((ListView) tabPages[1]).setAdapter(new ImageListAdapter2(this, detail.images));
		((GridView) findViewById(R.id.goods_picture_grid)).setAdapter(new PicAdapter(this, detail.pictures));
		// Every setup starts on the comments tab.
		setTab(0);
		if (first) {
			BaseActivity.setActivityResultListener(activity, this);
			// A single picture has nothing to slide to, so the slideshow thread starts only for
			// two or more; as a daemon thread it does not keep the JVM from exiting.
			if (detail.pics.size() > 1) {
				Thread slideshow = new Thread(new AutoScrollRunnable(this));
				slideshow.setDaemon(true);
				slideshow.start();
			}
		}
	}

	/**
	 * Clears the row first, so a second setup replaces the old buttons instead of adding after
	 * them; all buttons in a row share the one listener, and an empty name list gives an empty row
	 * and a zero-length array.
	 */
	private MyBorderTextView[] specViews(int rowId, java.util.List<String> names, OnClickListener listener) {
		LinearLayout row = (LinearLayout) findViewById(rowId);
		row.removeAllViews();
		MyBorderTextView[] views = new MyBorderTextView[names.size()];
		for (int i = 0; i < views.length; i++) {
			views[i] = new MyBorderTextView(activity);
			views[i].setText(names.get(i));
			views[i].setOnClickListener(listener);
			row.addView(views[i]);
		}
		return views;
	}

	/** Enables the second specs that have a sku with the chosen first spec. */
	public static void refreshSecondSpecViews(WeShopDetailPageView view) {
		// skus is read as a grid with one row per first spec: with 3 second specs, first spec 1
		// and second spec 2 sit at 1 * 3 + 2 = 5. A null entry means no sku for that pair, so that
		// second spec is disabled; with firstSpecIndex -1 the index would be negative, so a first
		// spec must be chosen before this runs.
		WeShopDetailData.Goods goods = view.detailData.detail.goods;
		for (int j = 0; j < view.secondSpecViews.length; j++) {
			view.secondSpecViews[j].setEnabled(goods.skus[view.firstSpecIndex * goods.secondSpecs.size() + j] != null);
		}
	}

	/** Shows tab index: 0 the comments, 1 the description's pictures, 2 the buyers' pictures. */
	public void setTab(int index) {
		// An index outside 0 to 2 hides every page and leaves every label black.
		for (int i = 0; i < tabPages.length; i++) {
			tabPages[i].setVisibility(i == index ? VISIBLE : GONE);
			tabViews[i].setTextColor(getResources().getColor(i == index ? R.color.text_highlight : android.R.color.black));
		}
	}

	/** The total follows the quantity. */
	@Override
	public void onValueChanged(int value) {
		// Unit price 12.5 and quantity 3 give 37.50 after the currency symbol; the price is
		// whatever unitPrice holds at that moment.
		totalPriceText.setText(detailData.detail.goods.priceInfo.currencySymbol + String.format("%.2f", unitPrice * value));
	}

	/** A screen that this page opened has closed: the goods and the cart may have changed. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The codes and the intent are ignored: any screen that closes makes the goods load again,
		// starting from the data shown now.
		new WeShopDetailLoader(this, detailData).onAction();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The touch listener sees every event before the children, also those a child then
		// consumes; its result is ignored, and dispatch always goes on.
		touchListener.onTouch(ev);
		return super.dispatchTouchEvent(ev);
	}

	/** Shows a message in a dialog with an OK button. */
	public static void showMessage(WeShopDetailPageView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.ok, new DismissDialogListener3(view)).show();
	}

	/** Moves the spec panel up by pixels (down when negative). */
	public static void movePanel(WeShopDetailPageView view, int pixels) {
		// Translation grows downward: from 300, a call with 100 gives 200, 100 pixels higher, and
		// one with -100 gives 400.
		view.panel.setTranslationY(view.panel.getTranslationY() - pixels);
	}

	public static BaseActivity getActivity(WeShopDetailPageView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopDetailPageView view) {
		return view.uiHandler;
	}

	public static WeShopDetailData getDetailData(WeShopDetailPageView view) {
		return view.detailData;
	}

	public static WeShopDetailData.Detail getDetail(WeShopDetailPageView view) {
		// Like the accessors that read detailData below, this needs a setup first; before it
		// detailData is null.
		return view.detailData.detail;
	}

	public static long getGoodsId(WeShopDetailPageView view) {
		return view.detailData.detail.goods.id;
	}

	public static LoadingDialog getLoadingDialog(WeShopDetailPageView view) {
		return view.loadingDialog;
	}

	public static SlideGallery getGallery(WeShopDetailPageView view) {
		return view.gallery;
	}

	/** Whether the slideshow is shown. */
	public static boolean isGalleryShown(WeShopDetailPageView view) {
		// Reads the gallery's visibility, which setup sets from whether the goods has pictures.
		return view.gallery.getVisibility() == VISIBLE;
	}

	public static boolean isScrollingBack(WeShopDetailPageView view) {
		return view.scrollingBack;
	}

	public static boolean setScrollingBack(WeShopDetailPageView view, boolean back) {
		view.scrollingBack = back;
		return back;
	}

	public static boolean setScrollFlag(WeShopDetailPageView view, boolean flag) {
		view.scrollFlag = flag;
		return flag;
	}

	public static boolean isPanelCollapsed(WeShopDetailPageView view) {
		return view.panelCollapsed;
	}

	public static boolean setPanelCollapsed(WeShopDetailPageView view, boolean collapsed) {
		view.panelCollapsed = collapsed;
		return collapsed;
	}

	public static boolean isAnimating(WeShopDetailPageView view) {
		return view.animating;
	}

	public static boolean setAnimating(WeShopDetailPageView view, boolean animating) {
		view.animating = animating;
		return animating;
	}

	public static View getPanel(WeShopDetailPageView view) {
		return view.panel;
	}

	public static ImageView getArrow(WeShopDetailPageView view) {
		return view.arrow;
	}

	public static MyRange getQuantityPicker(WeShopDetailPageView view) {
		return view.quantityPicker;
	}

	public static MyBorderTextView[] getFirstSpecViews(WeShopDetailPageView view) {
		return view.firstSpecViews;
	}

	public static MyBorderTextView[] getSecondSpecViews(WeShopDetailPageView view) {
		return view.secondSpecViews;
	}

	public static int getFirstSpecIndex(WeShopDetailPageView view) {
		return view.firstSpecIndex;
	}

	public static int setFirstSpecIndex(WeShopDetailPageView view, int index) {
		view.firstSpecIndex = index;
		return index;
	}

	public static int getSecondSpecIndex(WeShopDetailPageView view) {
		return view.secondSpecIndex;
	}

	public static int setSecondSpecIndex(WeShopDetailPageView view, int index) {
		view.secondSpecIndex = index;
		return index;
	}

	public static long getSkuId(WeShopDetailPageView view) {
		return view.skuId;
	}

	public static long setSkuId(WeShopDetailPageView view, long skuId) {
		view.skuId = skuId;
		return skuId;
	}

	public static double getUnitPrice(WeShopDetailPageView view) {
		return view.unitPrice;
	}

	public static double setUnitPrice(WeShopDetailPageView view, double price) {
		// Does not touch the total; onValueChanged must run for the new price to show.
		view.unitPrice = price;
		return price;
	}

	public static TextView getStockText(WeShopDetailPageView view) {
		return view.stockText;
	}

	public static TextView getTotalPriceText(WeShopDetailPageView view) {
		return view.totalPriceText;
	}

	public static TextView getCartCountText(WeShopDetailPageView view) {
		return view.cartCountText;
	}

	public static TextView getCollectButton(WeShopDetailPageView view) {
		return view.collectButton;
	}

	public static EditText getCommentInput(WeShopDetailPageView view) {
		// The text box inside the comment sender.
		return MySendMessage.getInputView(view.commentSender);
	}

	public static InputMethodManager getInputMethodManager(WeShopDetailPageView view) {
		return view.inputMethodManager;
	}

	public static ListView getCommentListView(WeShopDetailPageView view) {
		return view.commentListView;
	}

	public static CommentListAdapter2 getCommentAdapter(WeShopDetailPageView view) {
		return view.commentAdapter;
	}

	public static CommentListAdapter2 setCommentAdapter(WeShopDetailPageView view, CommentListAdapter2 adapter) {
		view.commentAdapter = adapter;
		return adapter;
	}

	public static View getCommentLayout(WeShopDetailPageView view) {
		return view.commentLayout;
	}

	public static View getEmptyLayout(WeShopDetailPageView view) {
		return view.emptyLayout;
	}

	public static TextView getEmptyTextView(WeShopDetailPageView view) {
		return view.emptyTextView;
	}

	public static String getReplyPrefix(WeShopDetailPageView view) {
		return view.replyPrefix;
	}

	public static String setReplyPrefix(WeShopDetailPageView view, String prefix) {
		view.replyPrefix = prefix;
		return prefix;
	}

	public static long getReplyTarget(WeShopDetailPageView view) {
		return view.replyTarget;
	}

	public static long setReplyTarget(WeShopDetailPageView view, long userId) {
		view.replyTarget = userId;
		return userId;
	}

	public static long getReplyCommentId(WeShopDetailPageView view) {
		return view.replyCommentId;
	}

	public static long setReplyCommentId(WeShopDetailPageView view, long commentId) {
		view.replyCommentId = commentId;
		return commentId;
	}

	public static WeShopDetailPageView getLoadTarget(WeShopDetailPageView view) {
		return view.loadTarget;
	}

	public static PageLoadTask getPageLoadTask(WeShopDetailPageView view) {
		return view.pageLoadTask;
	}

	public static PageLoadTask setPageLoadTask(WeShopDetailPageView view, PageLoadTask task) {
		view.pageLoadTask = task;
		return task;
	}

	public static CartCountTask getCartCountTask(WeShopDetailPageView view) {
		return view.cartCountTask;
	}

	public static CartCountTask setCartCountTask(WeShopDetailPageView view, CartCountTask task) {
		view.cartCountTask = task;
		return task;
	}
}

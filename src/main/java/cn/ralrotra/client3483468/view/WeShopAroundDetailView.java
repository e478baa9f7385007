/*
 * Shows one shop's header fields above its web page. The constructor inflates shop_around_detail
 * and finds the views, but nothing is filled until showDetail. showDetail stores the activity and
 * shop and sets up the web view with AroundDetailWebViewClient, AlertWebChromeClient and
 * DownloadConfirmListener2. It makes the phone text a dial button and posts ShopDetailBindRunnable
 * to fill the views. Those helpers get only this view, so they reach the shop and the widgets
 * through the static accessors.
 */
package cn.ralrotra.client3483468.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import unnamed.AlertWebChromeClient;
import unnamed.AroundDetailWebViewClient;
import unnamed.DownloadConfirmListener2;
import unnamed.PhoneDialClickListener;
import unnamed.ShopDetailBindRunnable;
import unnamed.ShopDetailInfo;

/**
 * A shop of the shops around: its name, logo, hours, address, category, phone (a tap dials it),
 * description and discount badge, above its page; the page's alerts show as dialogs and its
 * downloads are asked first.
 */
public class WeShopAroundDetailView extends LinearLayout {
	/**
	 * Null until showDetail runs, as is shopDetail; the accessors return null before then.
	 */
	private BaseActivity activity;
	private Handler uiHandler = new Handler(Looper.getMainLooper());
	private ShopDetailInfo shopDetail;
	private ImageView logoImage;
	private TextView nameText;
	private TextView discountBadge;
	private TextView openTimeText;
	private TextView addressText;
	private TextView categoryText;
	private TextView phoneText;
	private TextView descriptionText;
	private WebView detailWebView;

	public WeShopAroundDetailView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		inflate(context, R.layout.shop_around_detail, this);
		logoImage = (ImageView) findViewById(R.id.detail_logo);
		nameText = (TextView) findViewById(R.id.detail_name);
		discountBadge = (TextView) findViewById(R.id.detail_discount);
		openTimeText = (TextView) findViewById(R.id.detail_hours);
		addressText = (TextView) findViewById(R.id.detail_address);
		categoryText = (TextView) findViewById(R.id.detail_category);
		phoneText = (TextView) findViewById(R.id.detail_phone);
		descriptionText = (TextView) findViewById(R.id.detail_description);
		detailWebView = (WebView) findViewById(R.id.detail_page);
	}

	/** Shows shop on activity's screen. */
	public void showDetail(BaseActivity activity, ShopDetailInfo shop) {
		// Each call replaces the shop, the clients and the listeners, so the last showDetail
		// decides what shows.
		this.activity = activity;
		shopDetail = shop;
		detailWebView.getSettings().setJavaScriptEnabled(true);
		// Images from the network are not loaded while this setting is true.
		detailWebView.getSettings().setBlockNetworkImage(true);
		detailWebView.setWebViewClient(new AroundDetailWebViewClient(this));
		detailWebView.setWebChromeClient(new AlertWebChromeClient(this, new WebChromeClient()));
		detailWebView.setDownloadListener(new DownloadConfirmListener2(this));
		// The listener is given the shop itself, not read back from this view later.
		phoneText.setOnClickListener(new PhoneDialClickListener(this, shop));
		// Posted to the main looper, so the views are filled on the main thread in a later
		// message, after these settings are in place.
		uiHandler.post(new ShopDetailBindRunnable(this));
	}

	public static BaseActivity getHostActivity(WeShopAroundDetailView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopAroundDetailView view) {
		return view.uiHandler;
	}

	public static ShopDetailInfo getShopDetail(WeShopAroundDetailView view) {
		return view.shopDetail;
	}

	public static ImageView getLogoImage(WeShopAroundDetailView view) {
		return view.logoImage;
	}

	public static TextView getNameText(WeShopAroundDetailView view) {
		return view.nameText;
	}

	public static TextView getDiscountBadge(WeShopAroundDetailView view) {
		return view.discountBadge;
	}

	public static TextView getOpenTimeText(WeShopAroundDetailView view) {
		return view.openTimeText;
	}

	public static TextView getAddressText(WeShopAroundDetailView view) {
		return view.addressText;
	}

	public static TextView getCategoryText(WeShopAroundDetailView view) {
		return view.categoryText;
	}

	public static TextView getPhoneText(WeShopAroundDetailView view) {
		return view.phoneText;
	}

	public static TextView getDescriptionText(WeShopAroundDetailView view) {
		return view.descriptionText;
	}

	public static WebView getDetailWebView(WeShopAroundDetailView view) {
		return view.detailWebView;
	}
}

package cn.ralrotra.client3483468.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActionResult2;
import unnamed.CommodityDetailResult;
import unnamed.CommodityHtmlLoader;
import unnamed.ContentLoader;
import unnamed.DetailPageUpdater;
import unnamed.DialogItemClickListener;
import unnamed.LoadingDialog;

/**
 * A commodity page (actionType 372): a content page (the item's ZID and SourceID) whose html
 * describes a commodity (CommodityDetailResult), loaded by CommodityHtmlLoader and shown by
 * DetailPageUpdater. The accessors keep the one-letter names that their callers use.
 */
public class CommodityDetailPageView extends FrameLayout {
	private final BaseActivity hostActivity;
	private final ActionItem itemInfo;
	private ContentLoader detailResult;
	private boolean loading;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private final Dialog progressDialog;
	private final Runnable loadRunnable = new CommodityHtmlLoader(this);
	private String[] pictures;
	private ActionItem firstAction;
	private ActionItem serviceAction;
	private ActionItem secondAction;
	private ActionItem imageAction;
	private ArrayList thumbnails;
	private final View[] views;

	private static final int[] VIEW_IDS = { R.id.cd_picture, R.id.cd_title, R.id.cd_price, R.id.cd_summary, R.id.cd_old_price,
			R.id.cd_sales, R.id.cd_freight, R.id.cd_note, R.id.cd_button1, R.id.cd_button1_label, R.id.cd_service,
			R.id.cd_service_heading, R.id.cd_service_text, R.id.cd_service_note, R.id.cd_button2, R.id.cd_button2_label,
			R.id.cd_block, R.id.cd_block_image, R.id.cd_block_text, R.id.cd_block_icon, R.id.cd_thumbs, R.id.cd_thumb_grid,
			R.id.cd_share };

	public CommodityDetailPageView(BaseActivity host, ActionItem item) {
		super(host);
		hostActivity = host;
		itemInfo = item;
		inflate(host, R.layout.commodity_detail, this);
		views = new View[VIEW_IDS.length];
		for (int n = 0; n < VIEW_IDS.length; n++) {
			views[n] = findViewById(VIEW_IDS[n]);
		}
		progressDialog = LoadingDialog.create(host);
		a(this, host);
	}

	/** Called on the loading thread with the page's html: shows the commodity it describes on the UI thread. */
	public void setUI(BaseActivity activity, String html) throws Exception {
		uiHandler.post(new DetailPageUpdater(this, new CommodityDetailResult(html), activity));
	}

	/** A refused load: its message with its actions, then retry (unless disabled) and close. */
	public void a(Activity activity, ActionResult2 result) {
		loading = false;
		progressDialog.dismiss();
		CharSequence[] items = ActionLauncher.resultOptions(activity, result, R.string.retry);
		new AlertDialog.Builder(activity).setTitle(result.message)
				.setItems(items, new DialogItemClickListener(this, result, activity, items)).show();
	}

	/** Loads the page again. */
	public static void a(CommodityDetailPageView view, BaseActivity activity) {
		view.progressDialog.show();
		new Thread(view.loadRunnable).start();
	}

	/** The loaded content page. */
	public static ContentLoader a(CommodityDetailPageView view) {
		return view.detailResult;
	}

	public static ContentLoader a(CommodityDetailPageView view, ContentLoader result) {
		view.detailResult = result;
		return result;
	}

	/** The screen. */
	public static BaseActivity b(CommodityDetailPageView view) {
		return view.hostActivity;
	}

	/** Whether a load runs. */
	public static boolean c(CommodityDetailPageView view) {
		return view.loading;
	}

	public static boolean a(CommodityDetailPageView view, boolean loading) {
		view.loading = loading;
		return loading;
	}

	/** The item the page shows. */
	public static ActionItem d(CommodityDetailPageView view) {
		return view.itemInfo;
	}

	public static Handler e(CommodityDetailPageView view) {
		return view.uiHandler;
	}

	/** The loading dialog. */
	public static Dialog f(CommodityDetailPageView view) {
		return view.progressDialog;
	}

	/** The load (CommodityHtmlLoader). */
	public static Runnable g(CommodityDetailPageView view) {
		return view.loadRunnable;
	}

	/** The pictures. */
	public static String[] h(CommodityDetailPageView view) {
		return view.pictures;
	}

	public static String[] a(CommodityDetailPageView view, String[] pictures) {
		view.pictures = pictures;
		return pictures;
	}

	/** The first button's, the service block's, the second button's and the image block's actions. */
	public static ActionItem q(CommodityDetailPageView view) {
		return view.firstAction;
	}

	public static ActionItem a(CommodityDetailPageView view, ActionItem action) {
		view.firstAction = action;
		return action;
	}

	public static ActionItem x(CommodityDetailPageView view) {
		return view.serviceAction;
	}

	public static ActionItem b(CommodityDetailPageView view, ActionItem action) {
		view.serviceAction = action;
		return action;
	}

	public static ActionItem y(CommodityDetailPageView view) {
		return view.secondAction;
	}

	public static ActionItem c(CommodityDetailPageView view, ActionItem action) {
		view.secondAction = action;
		return action;
	}

	public static ActionItem F(CommodityDetailPageView view) {
		return view.imageAction;
	}

	public static ActionItem d(CommodityDetailPageView view, ActionItem action) {
		view.imageAction = action;
		return action;
	}

	/** The thumbnails. */
	public static ArrayList K(CommodityDetailPageView view) {
		return view.thumbnails;
	}

	public static ArrayList a(CommodityDetailPageView view, ArrayList thumbnails) {
		view.thumbnails = thumbnails;
		return thumbnails;
	}

	/** The picture. */
	public static ImageView i(CommodityDetailPageView view) {
		return (ImageView) view.views[0];
	}

	/** Title, price, summary, old price, sales, freight, note. */
	public static TextView j(CommodityDetailPageView view) {
		return (TextView) view.views[1];
	}

	public static TextView k(CommodityDetailPageView view) {
		return (TextView) view.views[2];
	}

	public static TextView l(CommodityDetailPageView view) {
		return (TextView) view.views[3];
	}

	public static TextView m(CommodityDetailPageView view) {
		return (TextView) view.views[4];
	}

	public static TextView n(CommodityDetailPageView view) {
		return (TextView) view.views[5];
	}

	public static TextView o(CommodityDetailPageView view) {
		return (TextView) view.views[6];
	}

	public static TextView p(CommodityDetailPageView view) {
		return (TextView) view.views[7];
	}

	/** The first button and its label. */
	public static View r(CommodityDetailPageView view) {
		return view.views[8];
	}

	public static TextView s(CommodityDetailPageView view) {
		return (TextView) view.views[9];
	}

	/** The service block, its heading and two lines. */
	public static View t(CommodityDetailPageView view) {
		return view.views[10];
	}

	public static TextView u(CommodityDetailPageView view) {
		return (TextView) view.views[11];
	}

	public static TextView v(CommodityDetailPageView view) {
		return (TextView) view.views[12];
	}

	public static TextView w(CommodityDetailPageView view) {
		return (TextView) view.views[13];
	}

	/** The second button and its label. */
	public static View z(CommodityDetailPageView view) {
		return view.views[14];
	}

	public static TextView A(CommodityDetailPageView view) {
		return (TextView) view.views[15];
	}

	/** The image block (tapped as a whole), its picture, text and icon. */
	public static View B(CommodityDetailPageView view) {
		return view.views[16];
	}

	public static ImageView C(CommodityDetailPageView view) {
		return (ImageView) view.views[17];
	}

	public static TextView D(CommodityDetailPageView view) {
		return (TextView) view.views[18];
	}

	public static ImageView E(CommodityDetailPageView view) {
		return (ImageView) view.views[19];
	}

	/** The thumbnails' block and grid. */
	public static View H(CommodityDetailPageView view) {
		return view.views[20];
	}

	public static AdapterView I(CommodityDetailPageView view) {
		return (AdapterView) view.views[21];
	}

	/** The share button. */
	public static ImageView J(CommodityDetailPageView view) {
		return (ImageView) view.views[22];
	}
}

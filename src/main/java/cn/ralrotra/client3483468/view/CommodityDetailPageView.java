/*
 * Inflates the commodity layout, looks up its 23 child views by id into one array, and starts a
 * load on a new thread behind a loading dialog from the constructor. The loader hands the page's
 * html to setUI, which parses it and posts a DetailPageUpdater to the main looper; a refused load
 * comes back through showActionResult instead. The loaded page, the pictures, the actions of the
 * buttons and blocks, the thumbnails, the loading flag and the child views are all read and
 * written by helper classes through static accessors that take the view.
 */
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
 * DetailPageUpdater.
 */
public class CommodityDetailPageView extends FrameLayout {
	private final BaseActivity hostActivity;
	private final ActionItem itemInfo;
	/**
	 * Null until setDetailResult is called.
	 */
	private ContentLoader detailResult;
	/**
	 * Nothing in this class sets it true; showActionResult clears it, and other classes use
	 * setLoading.
	 */
	private boolean loading;
	/**
	 * Bound to the main looper, so work posted from the loading thread runs on the UI thread.
	 */
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private final Dialog progressDialog;
	/**
	 * One instance for the view's whole life; every refreshDetail runs this same Runnable on a new
	 * Thread.
	 */
	private final Runnable loadRunnable = new CommodityHtmlLoader(this);
	private String[] pictures;
	private ActionItem firstAction;
	private ActionItem serviceAction;
	private ActionItem secondAction;
	private ActionItem imageAction;
	/**
	 * Raw ArrayList; the element type is not fixed here.
	 */
	private ArrayList thumbnails;
	private final View[] views;

	/**
	 * Order matters: each getter below reads a fixed index, so cd_picture is views[0] and cd_share
	 * is views[22]. Inserting an id shifts every later getter.
	 */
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
		// Sized from VIEW_IDS, so the two arrays always have the same length.
		views = new View[VIEW_IDS.length];
		for (int n = 0; n < VIEW_IDS.length; n++) {
			// findViewById returns null for an id the layout lacks, and the getter for that slot
			// then returns null.
			views[n] = findViewById(VIEW_IDS[n]);
		}
		// Created before refreshDetail, which shows it immediately.
		progressDialog = LoadingDialog.create(host);
		// Last step, so the child views and the dialog exist before the load begins.
		refreshDetail(this, host);
	}

	/** Called on the loading thread with the page's html: shows the commodity it describes on the UI thread. */
	public void setUI(BaseActivity activity, String html) throws Exception {
		// The html is parsed into a CommodityDetailResult here, on the calling thread; only the
		// view update goes to the main looper.
		uiHandler.post(new DetailPageUpdater(this, new CommodityDetailResult(html), activity));
	}

	/** A refused load: its message with its actions, then retry (unless disabled) and close. */
	public void showActionResult(Activity activity, ActionResult2 result) {
		loading = false;
		// The loading dialog is dismissed before the alert opens, so it does not stay over it.
		progressDialog.dismiss();
		CharSequence[] items = ActionLauncher.resultOptions(activity, result, R.string.retry);
		// The listener receives the same items array that the alert shows.
		new AlertDialog.Builder(activity).setTitle(result.message)
				.setItems(items, new DialogItemClickListener(this, result, activity, items)).show();
	}

	/** Loads the page again. */
	public static void refreshDetail(CommodityDetailPageView view, BaseActivity activity) {
		view.progressDialog.show();
		// The dialog is shown on the calling thread before the new thread starts, so callers
		// should be on the UI thread.
		new Thread(view.loadRunnable).start();
	}

	/** The loaded content page. */
	public static ContentLoader getDetailResult(CommodityDetailPageView view) {
		return view.detailResult;
	}

	public static ContentLoader setDetailResult(CommodityDetailPageView view, ContentLoader result) {
		view.detailResult = result;
		return result;
	}

	/** The screen. */
	public static BaseActivity getHostActivity(CommodityDetailPageView view) {
		return view.hostActivity;
	}

	/** Whether a load runs. */
	public static boolean isLoading(CommodityDetailPageView view) {
		return view.loading;
	}

	public static boolean setLoading(CommodityDetailPageView view, boolean loading) {
		view.loading = loading;
		return loading;
	}

	/** The item the page shows. */
	public static ActionItem getItemInfo(CommodityDetailPageView view) {
		return view.itemInfo;
	}

	public static Handler getUiHandler(CommodityDetailPageView view) {
		return view.uiHandler;
	}

	/** The loading dialog. */
	public static Dialog getProgressDialog(CommodityDetailPageView view) {
		return view.progressDialog;
	}

	/** The load (CommodityHtmlLoader). */
	public static Runnable getLoadRunnable(CommodityDetailPageView view) {
		return view.loadRunnable;
	}

	/** The pictures. */
	public static String[] getPictures(CommodityDetailPageView view) {
		return view.pictures;
	}

	public static String[] setPictures(CommodityDetailPageView view, String[] pictures) {
		view.pictures = pictures;
		return pictures;
	}

	/** The first button's, the service block's, the second button's and the image block's actions. */
	public static ActionItem getFirstAction(CommodityDetailPageView view) {
		return view.firstAction;
	}

	public static ActionItem setFirstAction(CommodityDetailPageView view, ActionItem action) {
		view.firstAction = action;
		return action;
	}

	public static ActionItem getServiceAction(CommodityDetailPageView view) {
		return view.serviceAction;
	}

	public static ActionItem setServiceAction(CommodityDetailPageView view, ActionItem action) {
		view.serviceAction = action;
		return action;
	}

	public static ActionItem getSecondAction(CommodityDetailPageView view) {
		return view.secondAction;
	}

	public static ActionItem setSecondAction(CommodityDetailPageView view, ActionItem action) {
		view.secondAction = action;
		return action;
	}

	public static ActionItem getImageAction(CommodityDetailPageView view) {
		return view.imageAction;
	}

	public static ActionItem setImageAction(CommodityDetailPageView view, ActionItem action) {
		view.imageAction = action;
		return action;
	}

	/** The thumbnails. */
	public static ArrayList getThumbnails(CommodityDetailPageView view) {
		return view.thumbnails;
	}

	public static ArrayList setThumbnails(CommodityDetailPageView view, ArrayList thumbnails) {
		view.thumbnails = thumbnails;
		return thumbnails;
	}

	/** The picture. */
	public static ImageView getPicture(CommodityDetailPageView view) {
		// The index matches the order in VIEW_IDS; a cast throws ClassCastException if the
		// layout's view there has another type.
		return (ImageView) view.views[0];
	}

	/** Title, price, summary, old price, sales, freight, note. */
	public static TextView getTitleText(CommodityDetailPageView view) {
		return (TextView) view.views[1];
	}

	public static TextView getPriceText(CommodityDetailPageView view) {
		return (TextView) view.views[2];
	}

	public static TextView getSummaryText(CommodityDetailPageView view) {
		return (TextView) view.views[3];
	}

	public static TextView getOldPriceText(CommodityDetailPageView view) {
		return (TextView) view.views[4];
	}

	public static TextView getSalesText(CommodityDetailPageView view) {
		return (TextView) view.views[5];
	}

	public static TextView getFreightText(CommodityDetailPageView view) {
		return (TextView) view.views[6];
	}

	public static TextView getNoteText(CommodityDetailPageView view) {
		return (TextView) view.views[7];
	}

	/** The first button and its label. */
	public static View getFirstButton(CommodityDetailPageView view) {
		return view.views[8];
	}

	public static TextView getFirstButtonLabel(CommodityDetailPageView view) {
		return (TextView) view.views[9];
	}

	/** The service block, its heading and two lines. */
	public static View getServiceBlock(CommodityDetailPageView view) {
		return view.views[10];
	}

	public static TextView getServiceHeading(CommodityDetailPageView view) {
		return (TextView) view.views[11];
	}

	public static TextView getServiceText(CommodityDetailPageView view) {
		return (TextView) view.views[12];
	}

	public static TextView getServiceNote(CommodityDetailPageView view) {
		return (TextView) view.views[13];
	}

	/** The second button and its label. */
	public static View getSecondButton(CommodityDetailPageView view) {
		return view.views[14];
	}

	public static TextView getSecondButtonLabel(CommodityDetailPageView view) {
		return (TextView) view.views[15];
	}

	/** The image block (tapped as a whole), its picture, text and icon. */
	public static View getImageBlock(CommodityDetailPageView view) {
		return view.views[16];
	}

	public static ImageView getBlockImage(CommodityDetailPageView view) {
		return (ImageView) view.views[17];
	}

	public static TextView getBlockText(CommodityDetailPageView view) {
		return (TextView) view.views[18];
	}

	public static ImageView getBlockIcon(CommodityDetailPageView view) {
		return (ImageView) view.views[19];
	}

	/** The thumbnails' block and grid. */
	public static View getThumbBlock(CommodityDetailPageView view) {
		return view.views[20];
	}

	public static AdapterView getThumbGrid(CommodityDetailPageView view) {
		// Raw AdapterView taken from index 21.
		return (AdapterView) view.views[21];
	}

	/** The share button. */
	public static ImageView getShareButton(CommodityDetailPageView view) {
		return (ImageView) view.views[22];
	}
}

/*
 * Backs the screen for an evaluation or an order's finish: a text box with a word count watcher, a
 * picture slot that opens the picker, and a submit button bound to the action. The constructor
 * wires those listeners, registers a result handler for the activity and starts an
 * EvaluationRefresher at once. The picked pictures, the uploaded ones and the device's picture
 * folders are kept here, and the helper classes read and replace them through the static
 * accessors. reload fills the folder list by scanning one level below a root, and getRefreshParam
 * gives the public DCIM directory as such a root.
 */
package cn.ralrotra.client3483468.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import unnamed.ActionItem;
import unnamed.AlbumImageItem;
import unnamed.DismissDialogListener2;
import unnamed.EvaluationPicAdapter;
import unnamed.EvaluationRefresher;
import unnamed.EvaluationResultHandler;
import unnamed.PicGroup;
import unnamed.PickPicturesClickListener;
import unnamed.SubmitClickListener;
import unnamed.WordCountWatcher;

/**
 * A text of up to 140 characters with pictures: an evaluation of a goods (actionType 381, sent as
 * a comment) or the finish of an order (382, "&itemid=N&OID=N"). The pictures come from the album
 * picker (200007, the first picture folder of the device) and upload as soon as they are picked.
 */
public class WeShopEvaluationView extends RelativeLayout {
	private final BaseActivity activity;
	private final ActionItem action;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private final InputMethodManager inputMethodManager;
	private final EditText inputEdit;
	private final TextView countText;
	private final View singlePicView;
	private final GridView picGrid;
	private final View contentLayout;
	private EvaluationPicAdapter picAdapter;
	/**
	 * Not final: setSelectedPics puts a new list in its place, so a holder of the old list no
	 * longer sees what is picked.
	 */
	private ArrayList<AlbumImageItem> selectedPics = new ArrayList<AlbumImageItem>();
	/** The picture folders of the device. */
	private final ArrayList<String> coverInfos = new ArrayList<String>();
	private final ArrayList<PicGroup> uploadedPics = new ArrayList<PicGroup>();

	public WeShopEvaluationView(BaseActivity activity, ActionItem action) {
		super(activity);
		this.activity = activity;
		this.action = action;
		inflate(activity, R.layout.weshop_evaluation, this);
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputEdit = (EditText) findViewById(R.id.evaluation_input);
		countText = (TextView) findViewById(R.id.evaluation_count);
		singlePicView = findViewById(R.id.evaluation_single_pic);
		picGrid = (GridView) findViewById(R.id.ws_evaluation_pic_grid);
		contentLayout = findViewById(R.id.evaluation_content);
		inputEdit.addTextChangedListener(new WordCountWatcher(this));
		// Setting the text fires the watcher just added, so the count shows from the start.
		inputEdit.setText("");
		singlePicView.setOnClickListener(new PickPicturesClickListener(this));
		findViewById(R.id.evaluation_submit).setOnClickListener(new SubmitClickListener(this, action));
		BaseActivity.setActivityResultListener(activity, new EvaluationResultHandler(this));
		new EvaluationRefresher(this).onAction();
	}

	/** Finds the device's picture folders under root again: root's folders that hold pictures, and root when it does. */
	public static void reload(WeShopEvaluationView view, String root) {
		// Only root and its direct subfolders are searched, root first; a folder is listed once as
		// soon as one of its files is a picture, and one that cannot be listed (listFiles gives
		// null) is skipped. Root holding Camera with a.JPG and Screenshots with no pictures gives
		// just the Camera path.
		view.coverInfos.clear();
		File[] folders = new File(root).listFiles();
		ArrayList<File> candidates = new ArrayList<File>();
		candidates.add(new File(root));
		for (int i = 0; folders != null && i < folders.length; i++) {
			candidates.add(folders[i]);
		}
		for (File folder : candidates) {
			File[] files = folder.listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				// Only the name is checked, lower-cased, so photo.PNG counts; pictures in deeper
				// folders are not looked at.
				if (files[i].getName().toLowerCase().matches(".*\\.(jpg|jpeg|png)")) {
					view.coverInfos.add(folder.getPath());
					break;
				}
			}
		}
	}

	/** Where the device keeps its pictures. */
	public static String getRefreshParam(WeShopEvaluationView view) {
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
	}

	/** Whether every picked picture has uploaded. */
	public static boolean isReady(WeShopEvaluationView view) {
		// Progress 100 marks an uploaded picture; the loop stops before the last entry, so an
		// empty list or one with a single entry gives true.
		for (int i = 0; i < view.selectedPics.size() - 1; i++) {
			if (view.selectedPics.get(i).progress != 100) {
				return false;
			}
		}
		return true;
	}

	public static void showDialog(WeShopEvaluationView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.ok, new DismissDialogListener2(view)).show();
	}

	/** The file of a picked picture (its id is its file). */
	public static String getImagePath(WeShopEvaluationView view, String id) {
		return id;
	}

	/** What the order's finish sends ("&itemid=N&OID=N"). */
	public static String getOrderParams(WeShopEvaluationView view) {
		return view.action.actionParam;
	}

	public static BaseActivity getActivity(WeShopEvaluationView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopEvaluationView view) {
		return view.uiHandler;
	}

	public static InputMethodManager getInputMethodManager(WeShopEvaluationView view) {
		return view.inputMethodManager;
	}

	public static EditText getInputEdit(WeShopEvaluationView view) {
		return view.inputEdit;
	}

	public static TextView getCountText(WeShopEvaluationView view) {
		return view.countText;
	}

	public static View getSinglePicView(WeShopEvaluationView view) {
		return view.singlePicView;
	}

	public static GridView getPicGrid(WeShopEvaluationView view) {
		return view.picGrid;
	}

	public static View getContentLayout(WeShopEvaluationView view) {
		return view.contentLayout;
	}

	public static EvaluationPicAdapter getPicAdapter(WeShopEvaluationView view) {
		return view.picAdapter;
	}

	public static EvaluationPicAdapter setPicAdapter(WeShopEvaluationView view, EvaluationPicAdapter adapter) {
		view.picAdapter = adapter;
		return adapter;
	}

	public static ArrayList<AlbumImageItem> getSelectedPics(WeShopEvaluationView view) {
		return view.selectedPics;
	}

	public static ArrayList<AlbumImageItem> setSelectedPics(WeShopEvaluationView view, ArrayList<AlbumImageItem> pics) {
		view.selectedPics = pics;
		return pics;
	}

	public static ArrayList<String> getCoverInfos(WeShopEvaluationView view) {
		return view.coverInfos;
	}

	public static ArrayList<PicGroup> getUploadedPics(WeShopEvaluationView view) {
		return view.uploadedPics;
	}
}

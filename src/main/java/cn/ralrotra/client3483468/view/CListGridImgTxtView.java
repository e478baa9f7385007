/*
 * Turns the full content list into a two-column grid of pictures with titles, attaching a scroll
 * listener that drives paging and a refresh for the title bar. The adapter and the loading dialog
 * are shared with the listener classes through static accessors.
 */
package cn.ralrotra.client3483468.view;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;

import cn.ralrotra.client3483468.BaseActivity;
import unnamed.ActionItem;
import unnamed.FullListAdapter;
import unnamed.GridRefreshListener;
import unnamed.GridScrollListener;
import unnamed.LoadingDialog;

/**
 * The content list as a grid of pictures with their titles, two a row; a page loads behind the
 * loading dialog when the grid is scrolled to its end.
 */
public class CListGridImgTxtView extends CListFullView {
	private FullListAdapter gridAdapter;

	public CListGridImgTxtView(BaseActivity activity, ActionItem item) {
		// Hands the base class a fresh GridView, so getListView returns that grid and the cast on
		// the next line holds.
		super(activity, item, new GridView(activity));
		((GridView) getListView(this)).setNumColumns(2);
		getListView(this).setOnScrollListener(new GridScrollListener(this));
		// Sets the loadingDialog field inherited from the base class.
		loadingDialog = LoadingDialog.create(activity);
		// The adapter is built over the base class's media list and the host's image loader.
		gridAdapter = new FullListAdapter(this, activity, activity.imageLoader, getMediaList(this));
	}

	/** The title bar's refresh. */
	@Override
	public void onClick(View view) {
		// Every tap builds a new GridRefreshListener and runs it at once.
		new GridRefreshListener(this).onAction();
	}

	public static FullListAdapter getGridAdapter(CListGridImgTxtView view) {
		return view.gridAdapter;
	}

	public static Dialog getLoadingDialog(CListGridImgTxtView view) {
		return view.loadingDialog;
	}
}

/*
 * A FrameLayout holding an XListView that is filled page by page. The constructor posts
 * MListRefreshTask to start the first load, and loadData fetches currentPage on a new thread with
 * MListFetchTask. updateItems hands the result back to the main thread through mHandler as
 * MListUpdateTask. The tasks share the public fields: currentPage, nextPage, pageResult,
 * currentitems and adapter.
 */
package cn.ralrotra.client3483468.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client3483468.BaseActivity;
import unnamed.ActionItem;
import unnamed.ContentListResult;
import unnamed.ListAdapterConfig;
import unnamed.MListFetchTask;
import unnamed.MListItemAdapter;
import unnamed.MListLoadTask;
import unnamed.MListRefreshTask;
import unnamed.MListUpdateTask;
import cn.ralrotra.client3483468.component.XListView;

/**
 * A list of items (the item's actionParam chooses them), 20 a page: a tap on the footer loads the
 * next page, a tap on an item opens its action.
 */
public class MListView extends FrameLayout implements XListView.LoadMoreListener {
	public BaseActivity context;
	/** The action whose actionParam chooses the items. */
	public ActionItem datasource;
	/** The last page's answer. */
	public ContentListResult pageResult;
	public int currentPage = 1;
	public int prevPage;
	/** The page to load next; the current page once it is the last. */
	public int nextPage;
	public XListView listView;
	public Handler mHandler = new Handler(Looper.getMainLooper());
	public List currentitems = new ArrayList();
	public MListItemAdapter adapter;
	public ListAdapterConfig adapterConfig = ListAdapterConfig.LIST;

	public MListView(BaseActivity activity, ActionItem item) {
		super(activity);
		context = activity;
		datasource = item;
		listView = new XListView(activity);
		addView(listView);
		listView.setLoadMoreListener(this);
		// Posted, not run, so the first load starts after the constructor has returned.
		mHandler.post(new MListRefreshTask(this));
	}

	/** Loads currentPage off the UI thread. */
	public void loadData() {
		// Each call starts its own thread, which reads currentPage as it stands when the task
		// runs.
		new Thread(new MListFetchTask(this)).start();
	}

	/** Shows the loaded page; called off the UI thread. */
	public void updateItems() {
		// List views may only be changed on the main thread, hence the post.
		mHandler.post(new MListUpdateTask(this));
	}

	@Override
	public void onLoadMore() {
		// The page number is taken as is from nextPage, which the previous page's answer set.
		currentPage = nextPage;
		mHandler.post(new MListLoadTask(this));
	}
}

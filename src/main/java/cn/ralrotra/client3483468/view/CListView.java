/*
 * Inflates the clist layout into this frame, attaches a CListAdapter to its list and starts a
 * CListLoadTask for the item's pagePath straight away. The list, the empty view and the adapter
 * reach other classes only through static accessors.
 */
package cn.ralrotra.client3483468.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import unnamed.ActionItem;
import unnamed.CListAdapter;
import unnamed.CListLoadTask;

/** A content list (the item's pagePath) whose entries can be removed, one by one. */
public class CListView extends FrameLayout {
	private ListView listView;
	private View emptyView;
	private CListAdapter adapter;

	public CListView(BaseActivity activity, ActionItem item) {
		super(activity);
		inflate(activity, R.layout.clist, this);
		listView = (ListView) findViewById(R.id.clist_list);
		emptyView = findViewById(R.id.clist_empty);
		adapter = new CListAdapter(this, activity);
		// The adapter is attached before the load task starts, so the list already has it while
		// the task runs.
		listView.setAdapter(adapter);
		// Runs from the constructor, so building the view is enough to start a load; each new view
		// starts its own task.
		new CListLoadTask(this, item.pagePath).execute();
	}

	/** The list of entries. */
	public static View getListView(CListView view) {
		return view.listView;
	}

	/** Shown in place of the list when it holds no entries. */
	public static View getEmptyView(CListView view) {
		return view.emptyView;
	}

	public static CListAdapter getAdapter(CListView view) {
		return view.adapter;
	}
}

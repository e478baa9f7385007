/*
 * Adds a clickable footer in the constructor and keeps it in line with isLastPage. An observer on
 * the current adapter updates the footer after each data change. startLoadMore asks the listener
 * for more unless the last page is shown or no listener is set.
 */
package cn.ralrotra.client3483468.component;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

import unnamed.ListFooterView;
import unnamed.ListViewClickListener;

/**
 * A list with a load-more footer: a tap on the footer asks the owner for the next page, and the
 * footer says when the last page is shown.
 */
public class XListView extends ListView {
	/** What the owner does when the next page is asked for. */
	public interface LoadMoreListener {
		void onLoadMore();
	}

	/** Set by the owner when the last page is shown. */
	public boolean isLastPage;
	private ListFooterView footer;
	private LoadMoreListener listener;
	private ListAdapter adapter;
	/**
	 * Any data change of the current adapter updates the footer state.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			showFooterState();
		}
	};

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		footer = new ListFooterView(this, context);
		footer.setOnClickListener(new ListViewClickListener(this));
		// Added before any setAdapter call, as the footer is set up in the constructor.
		addFooterView(footer);
	}

	public void setLoadMoreListener(LoadMoreListener listener) {
		this.listener = listener;
	}

	/** Asks the owner for the next page, unless the last is shown. */
	public void startLoadMore() {
		// With no listener set, the footer only shows its state and nothing is asked for.
		if (isLastPage || listener == null) {
			showFooterState();
			return;
		}
		// The footer gets state 2 before the listener runs.
		footer.setState(2);
		listener.onLoadMore();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The observer is removed from the old adapter, so that adapter's later changes no longer
		// touch this footer.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		super.setAdapter(adapter);
		// Refreshes the footer for the new adapter at once.
		showFooterState();
	}

	/** The footer offers more pages, or says that there are none. */
	private void showFooterState() {
		// isLastPage is a plain field, so setting it takes effect only on the next data change,
		// setAdapter call or startLoadMore call.
		footer.setState(isLastPage ? 3 : 1);
	}
}

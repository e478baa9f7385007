/*
 * Records a list's latest scroll state and hands every scroll position on to an optional
 * ScrollListener. The shared LIST instance has no listener, so for it only the state is kept.
 */
package unnamed;

import android.widget.AbsListView;

/**
 * How a list scrolls: its scroll state (0 at rest), each scroll handed on to a ScrollListener that
 * fetches the next page at the end.
 */
public final class ListAdapterConfig implements AbsListView.OnScrollListener {
	/** For lists that page by other means. */
	public static final ListAdapterConfig LIST = new ListAdapterConfig(null);

	private final ScrollListener listener;
	/**
	 * 0 until the list first reports a state change.
	 */
	private int scrollState;

	public ListAdapterConfig(ScrollListener listener) {
		this.listener = listener;
	}

	public int getScrollState() {
		return scrollState;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With a null listener, as in LIST, scroll positions are dropped.
		if (listener != null) {
			listener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}

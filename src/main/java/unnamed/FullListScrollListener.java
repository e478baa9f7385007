package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.CListFullView;

public final class FullListScrollListener implements ScrollListener {
	private CListFullView fullView;
	
	public FullListScrollListener(CListFullView fullView)
	{
		this.fullView = fullView;
	}

	/**
	 * Handles the list's scroll event.
	 * If the user is scrolled to the end of the list, and
	 * if list entries remain to be loaded, it shows the loading
	 * indicator and requests the next page of results.
	 */
	public final void onScroll(int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// This reacts only when the list overflows the screen and its last row is visible; e.g.
		// rows 15 to 19 of 20.
		if (visibleItemCount < totalItemCount && (firstVisibleItem + visibleItemCount) == totalItemCount)
		{
			// Remembering the first visible row keeps repeated scroll events at the same spot from
			// starting another load.
			if (firstVisibleItem != CListFullView.getPosition(fullView))
			{
				CListFullView.setPosition(fullView, firstVisibleItem);
				
				//are there pages remaining to be loaded?
				if (CListFullView.getPage(fullView) < CListFullView.getPageCount(fullView) && !CListFullView.isLoading(fullView))
				{
					CListFullView.setRefreshMode(fullView, false);
					CListFullView.nextPage(fullView);
					
					//send load event
				    CListFullView.getLoadingView(fullView).setVisibility(View.VISIBLE);
				    // Marked here as well, so that a scroll before the thread runs starts no second load.
				    CListFullView.setRequesting(fullView, true);
				    new Thread(CListFullView.getLoadRunnable(fullView)).start();
				}
			}
		}
	}
}

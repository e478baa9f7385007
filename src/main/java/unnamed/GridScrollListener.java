package unnamed;

import android.widget.AbsListView;

import cn.ralrotra.client3483468.view.CListGridImgTxtView;

public final class GridScrollListener implements AbsListView.OnScrollListener {
	private CListGridImgTxtView view;

	public GridScrollListener(CListGridImgTxtView view)
	{
		this.view = view;
	}
	
	/*
	 * Scroll listener for the grid; 
	 * called when the grid is scrolled or flung by the user
	 */
	public final void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) 
	{
		//checks if the grid is scrolled to its last item
		boolean isLoadMore = visibleItemCount < totalItemCount && (firstVisibleItem + visibleItemCount) == totalItemCount; 
		
		// Position is recorded only when a load starts, so staying at the end tries again once
		// loading is allowed.
		if (isLoadMore && firstVisibleItem != CListGridImgTxtView.getPosition(view)) 
		{
			//determine if there are more pages to load and if it is not already loading
			boolean moreToLoad = CListGridImgTxtView.getPage(view) < CListGridImgTxtView.getPageCount(view) && 
					!CListGridImgTxtView.isLoading(view);					
			
		    if(moreToLoad)
		    {		    	
		    	//update position and send load event
		        CListGridImgTxtView.setPosition(view, firstVisibleItem);
		        CListGridImgTxtView.setRefreshMode(view, false);
		        CListGridImgTxtView.nextPage(view);
		        
		        CListGridImgTxtView.getLoadingDialog(view).show();
		        // The dialog is shown before the load thread starts, so it covers the whole fetch.
		        // Marked here as well, so that a scroll before the thread runs starts no second load.
		        CListGridImgTxtView.setRequesting(view, true);
		        new Thread(CListGridImgTxtView.getLoadRunnable(view)).start();
		    }
		}
	}
	
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}

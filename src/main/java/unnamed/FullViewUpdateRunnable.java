/*
 * Applies a fetched page to the full list view: hides the loading view, restarts or re-binds the
 * stored lists, appends the new media or text entries, binds them to the list view's adapter,
 * refreshes the list and finally clears the requesting flag. The view's page number and refresh
 * mode decide whether the lists restart and whether a new adapter is built or the existing one is
 * updated.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.CListFullView;

public final class FullViewUpdateRunnable implements Runnable {
	private CListFullView fullView;
	
	public FullViewUpdateRunnable(CListFullView fullView)
	{
		this.fullView = fullView;
	}

	public final void run() {
	    CListFullView.getLoadingView(fullView).setVisibility(View.GONE);

	    //clear our lists if we are refreshing them
	    if (CListFullView.isRefreshMode(fullView)) {
	    	// Refresh mode restarts both lists, so the entries appended below replace what was
	    	// shown.
	    	CListFullView.getMediaList(fullView).clear();
	    	CListFullView.getTextList(fullView).clear();
	    } else {
	    	//with a single page, re-assign the current list to the adapter
	    	if (CListFullView.getMediaList(fullView).size() > 0 && CListFullView.getMediaList(fullView).get(CListFullView.getMediaList(fullView).size()-1) instanceof MediaEntry
	    			&& CListFullView.getPageCount(fullView) == 1)
	    	{
            	// Reached only with one page and a MediaEntry last in the media list; the list
            	// view must hold a FullListAdapter here for the cast.
            	FullListAdapter adapter = (FullListAdapter)CListFullView.getListView(fullView).getAdapter();
            	adapter.entries = CListFullView.getMediaList(fullView);
            	adapter.notifyDataSetChanged();
	    	}
	    	if (CListFullView.getTextList(fullView).size() > 0 && CListFullView.getTextList(fullView).get(CListFullView.getTextList(fullView).size()-1) instanceof TextEntry
	    			&& CListFullView.getPageCount(fullView) == 1)
	    	{
            	FullTextAdapter adapter = (FullTextAdapter)CListFullView.getListView(fullView).getAdapter();
            	adapter.entries = CListFullView.getTextList(fullView);
            	adapter.notifyDataSetChanged();
	    	}
	    }

	    //cycle through the list of received entries and add to our own list
	    if(CListFullView.getResult(fullView).mediaEntries.size() > 0) {			
	        // Media entries win: a result with any media entries has its text entries skipped.
	        // Example: page 2 with 10 media entries onto a list of 20 makes it 30 and updates the
	        // existing adapter.
	        for (MediaEntry mediaEntry : CListFullView.getResult(fullView).mediaEntries) {
	            CListFullView.getMediaList(fullView).add(mediaEntry);
	        }

	            if (CListFullView.getPage(fullView) > 1) {
	                try {
		            	FullListAdapter adapter = (FullListAdapter)CListFullView.getListView(fullView).getAdapter();
		            	adapter.entries = CListFullView.getMediaList(fullView);
		            	adapter.notifyDataSetChanged();
	                } catch (Exception ex) {
	                }
	            } else {
	                // Page 1 builds a new adapter over the media list; later pages only point the
	                // existing adapter at the grown list.
	                CListFullView.getListView(fullView).setAdapter(new FullListAdapter(fullView, CListFullView.getContext(fullView), CListFullView.getImageLoader(fullView), CListFullView.getMediaList(fullView)));
	            }
	    } else if(CListFullView.getResult(fullView).textEntries.size() > 0) {
	        for (TextEntry textEntry : CListFullView.getResult(fullView).textEntries) {
	            CListFullView.getTextList(fullView).add(textEntry);
	        }

	        // Set a new adapter for the first page,
	        // but update the existing one when additional pages come in.
	        if (CListFullView.getPage(fullView) > 1) {
	        	try {
	            	FullTextAdapter adapter = (FullTextAdapter)CListFullView.getListView(fullView).getAdapter();
	            	adapter.entries = CListFullView.getTextList(fullView);
	            	adapter.notifyDataSetChanged();
	        	} catch (Exception ex) {
	        	}
	        } else {
	            CListFullView.getListView(fullView).setAdapter(new FullTextAdapter(fullView, CListFullView.getContext(fullView), CListFullView.getImageLoader(fullView), CListFullView.getTextList(fullView)));
	        }
	    }

	    CListFullView.refreshList(fullView);

	    // Cleared only after the lists and adapter reflect the page; a result with no entries
	    // changes no adapter but still clears it.
	    CListFullView.setRequesting(fullView, false);
	}
}

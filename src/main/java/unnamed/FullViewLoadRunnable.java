/*
 * Loads the full list view's current page on a worker thread with the view's API path, page and
 * search keyword, and stores the result on the view. It then either hands success to the view or
 * posts a message or error runnable to the view's handler.
 */
package unnamed;

import cn.ralrotra.client3483468.view.CListFullView;

public final class FullViewLoadRunnable implements Runnable {
	final CListFullView view;

	public FullViewLoadRunnable(CListFullView view)
	{
		this.view = view;
	}

	public final void run() {
        CListFullView.setRequesting(view, true);

		try
		{
            CListFullView.applyResult(view, ApiClient.fetchPage(CListFullView.getContext(view), CListFullView.getApiPath(view), "", CListFullView.getPage(view), 0, CListFullView.getSearchKeyword(view)));

            CListFullView.setFetchComplete(view, false);

            // An unsuccessful result goes through the handler because the message runnable
            // replaces the list view's adapter.
            if (!CListFullView.getResult(view).result.success)
                CListFullView.getHandler(view).post(
                		new FullViewMessageRunnable(this, CListFullView.getResult(view).result, CListFullView.getResult(view).result.message));
            else
                CListFullView.onLoadSuccess(view);
        }
		catch (Exception e)
		{
        	CListFullView.setRequesting(view, false);

            CListFullView.getHandler(view).post(new LoadErrorRunnable(this, e));
        }
	 }
}

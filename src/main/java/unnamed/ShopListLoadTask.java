/*
 * Fetches one page of nearby shops on a worker thread. It marks the view as loading and asks
 * ApiClient.getAroundShops for 10 shops on the current page, for the selected area and keyword. It
 * stores the result on the view, copies paging from it on success, then hands over to
 * onShopsLoaded.
 */
package unnamed;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopAroundView;

public final class ShopListLoadTask
    implements Runnable
{

    private WeShopAroundView aroundView;

    public ShopListLoadTask(WeShopAroundView aroundView)
    {
        this.aroundView = aroundView;
    }

    @Override
    public final void run()
    {
        // Set before the request so ShopListScrollListener starts no second load in the meantime.
        WeShopAroundView.setLoading(aroundView, true);
        try
        {
            if(WeShopAroundView.getSelectedArea(aroundView) != null)
            {
                WeShopAroundView.setResult(aroundView, ApiClient.getAroundShops(
                        WeShopAroundView.getActivity(aroundView),
                        WeShopAroundView.getSelectedArea(aroundView).id,
                        WeShopAroundView.getKeyword(aroundView), WeShopAroundView.getPage(aroundView), 10));
            } else
            {
                // With no area chosen, area id 0 is sent.
                WeShopAroundView.setResult(aroundView, ApiClient.getAroundShops(
                        WeShopAroundView.getActivity(aroundView), 0,
                        WeShopAroundView.getKeyword(aroundView), WeShopAroundView.getPage(aroundView), 10));
            }
            // A success without pageInfo leaves paging unchanged.
            if(WeShopAroundView.getResult(aroundView).status.success && WeShopAroundView.getResult(aroundView).pageInfo != null)
            {
                // ShopListUpdateTask writes these same two values again from the stored result.
                WeShopAroundView.setPage(aroundView, WeShopAroundView.getResult(aroundView).pageInfo.pageIndex);
                WeShopAroundView.setPageCount(aroundView, WeShopAroundView.getResult(aroundView).pageInfo.pageCount);
            }
            // Reached after success or a failed status; the shops are added on the UI thread.
            WeShopAroundView.onShopsLoaded(aroundView);
        }
        catch(Exception exception)
        {
            // No page came: loading ends, and the user is told.
            exception.printStackTrace();
            // Without this reset, loading would stay true and scrolling would never fetch another
            // page.
            WeShopAroundView.setLoading(aroundView, false);
            ActionLauncher.showMessage(WeShopAroundView.getActivity(aroundView), WeShopAroundView.getActivity(aroundView).getString(R.string.load_failed), null);
        }
    }
}

/*
 * Runs on the UI thread with the result that ShopListLoadTask stored on the view. On success, the
 * page's shops are appended to the view's list, which becomes the adapter's list when the adapter
 * is first created. On failure, loading ends and the server message is shown.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopAroundView;

/**
 * UI-thread step after a load: applies paging, appends the page's shops, creates or refreshes the
 * adapter, and applies extras.
 */
public final class ShopListUpdateTask
    implements Runnable
{

    private WeShopAroundView aroundView;
    
    public ShopListUpdateTask(WeShopAroundView weshoparoundview)
    {
        aroundView = weshoparoundview;
    }

    @Override
    public final void run()
    {
        ApiClient.logDebug("AppDebug", (new StringBuilder("aroundShops.size()=")).append(WeShopAroundView.getShops(aroundView).size()).toString());
        if(WeShopAroundView.getResult(aroundView).status.success)
        {
            if(WeShopAroundView.getResult(aroundView).pageInfo != null)
            {
                WeShopAroundView.setPage(aroundView, WeShopAroundView.getResult(aroundView).pageInfo.pageIndex);
                WeShopAroundView.setPageCount(aroundView, WeShopAroundView.getResult(aroundView).pageInfo.pageCount);
            }
            // Appending, not replacing, builds the list across pages; the listeners that start a
            // new search clear the list first.
            if(WeShopAroundView.getResult(aroundView) != null && WeShopAroundView.getResult(aroundView).shops.size() > 0)
            {
                for(int i = 0; i < WeShopAroundView.getResult(aroundView).shops.size(); i++)
                    WeShopAroundView.getShops(aroundView).add(WeShopAroundView.getResult(aroundView).shops.get(i));
            }
            // The first successful load creates the adapter and attaches it to the list view;
            // later loads only notify it.
            if(WeShopAroundView.getAdapter(aroundView) == null)
            {
                // The view's scroll listener is passed in as the adapter's ListAdapterConfig.
                WeShopAroundView.setAdapter(aroundView, new ShopListAdapter(aroundView, WeShopAroundView.getActivity(aroundView), WeShopAroundView.getScrollListener(aroundView), WeShopAroundView.getShops(aroundView), WeShopAroundView.getListView(aroundView)));
                WeShopAroundView.getListView(aroundView).setAdapter(WeShopAroundView.getAdapter(aroundView));
            } else
            {
                WeShopAroundView.getAdapter(aroundView).notifyDataSetChanged();
            }
            WeShopAroundView.getActivity(aroundView).applyExtra(WeShopAroundView.getResult(aroundView).extra);
            // Loading is cleared only after the list has the new rows, so the scroll listener
            // cannot request another page before these rows are in the list.
            WeShopAroundView.setLoading(aroundView, false);
        } else
        {
            WeShopAroundView.setLoading(aroundView, false);
            WeShopAroundView.showError(aroundView, WeShopAroundView.getActivity(aroundView), WeShopAroundView.getResult(aroundView).status.message);
        }
    }
}

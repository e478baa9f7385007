package unnamed;

import cn.ralrotra.client3483468.view.WeShopAroundView;

/**
 * UI-thread step after a load: applies paging, creates or refreshes the adapter, and applies
 * extras.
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
            // pageInfo may be null here; paging then stays unchanged.
            if(WeShopAroundView.getResult(aroundView).pageInfo != null)
            {
                WeShopAroundView.setPage(aroundView, WeShopAroundView.getResult(aroundView).pageInfo.pageIndex);
                WeShopAroundView.setPageCount(aroundView, WeShopAroundView.getResult(aroundView).pageInfo.pageCount);
            }
            // The adapter is created once on the first successful load; after that it is only
            // notified.
            if(WeShopAroundView.getAdapter(aroundView) == null)
            {
                WeShopAroundView.setAdapter(aroundView, new ShopListAdapter(aroundView, WeShopAroundView.getActivity(aroundView), WeShopAroundView.getScrollListener(aroundView), WeShopAroundView.getShops(aroundView), WeShopAroundView.getListView(aroundView)));
                WeShopAroundView.getListView(aroundView).setAdapter(WeShopAroundView.getAdapter(aroundView));
            } else
            {
                WeShopAroundView.getAdapter(aroundView).notifyDataSetChanged();
            }
            WeShopAroundView.getActivity(aroundView).applyExtra(WeShopAroundView.getResult(aroundView).extra);
            // The loading flag is cleared only on success; after an error status it stays set.
            WeShopAroundView.setLoading(aroundView, false);
        } else
        {
            WeShopAroundView.showError(aroundView, WeShopAroundView.getActivity(aroundView), WeShopAroundView.getResult(aroundView).status.message);
        }
    }
}

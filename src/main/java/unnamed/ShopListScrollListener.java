/*
 * Handles scrolling of the around view's shop list. While the list moves, it hides the search
 * cursor and restores the hint and icon for an empty box. When the last row comes into view, it
 * starts loading the next page.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopAroundView;

public final class ShopListScrollListener
    implements ScrollListener
{

    private WeShopAroundView aroundView;
    
    public ShopListScrollListener(WeShopAroundView weshoparoundview)
    {
        aroundView = weshoparoundview;
    }

    @Override
    public final void onScroll(int i, int j, int k)
    {
        ApiClient.logDebug("AppDebug", (new StringBuilder("listener.getScrollState()")).append(WeShopAroundView.getScrollListener(aroundView).getScrollState()).toString());
        if(WeShopAroundView.getScrollListener(aroundView).getScrollState() > 0)
        {
            WeShopAroundView.getSearchInput(aroundView).setCursorVisible(false);
            if(WeShopAroundView.getSearchInput(aroundView).getText().toString().equals(""))
            {
                WeShopAroundView.getSearchInput(aroundView).setHint(R.string.around_search_hint);
                WeShopAroundView.getSearchIcon(aroundView).setVisibility(View.VISIBLE);
            }
        }
        // Loads the next page once the last item becomes visible
        if(j < k && i + j == k && i != WeShopAroundView.getLastItemIndex(aroundView))
        {
            // Recording i lets each end position trigger only once: for 20 rows with 8 visible, i
            // is 12 (12 + 8 = 20), and a repeat call with 12 does nothing.
            WeShopAroundView.setLastItemIndex(aroundView, i);
            // A next page is requested only while page is below pageCount and no load is running;
            // at page 3 of 3, nothing starts.
            if(WeShopAroundView.getPage(aroundView) < WeShopAroundView.getPageCount(aroundView) && !WeShopAroundView.isLoading(aroundView))
            {
                WeShopAroundView.setFirstLoad(aroundView, false);
                WeShopAroundView.nextPage(aroundView);
                // Set here as well, so that a second scroll before the thread runs starts no load.
                WeShopAroundView.setLoading(aroundView, true);
                (new Thread(WeShopAroundView.getLoadTask(aroundView))).start();
            }
        }
    }
}

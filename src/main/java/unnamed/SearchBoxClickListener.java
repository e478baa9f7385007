/*
 * Puts the around view's search box into edit mode when it is tapped. SearchEditorActionListener
 * and ShopListScrollListener undo this, hiding the cursor and restoring the hint and icon when the
 * box is empty.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopAroundView;

public final class SearchBoxClickListener
    implements android.view.View.OnClickListener
{

    private WeShopAroundView aroundView;
    
    public SearchBoxClickListener(WeShopAroundView weshoparoundview)
    {
        aroundView = weshoparoundview;
    }

    @Override
    public final void onClick(View view)
    {
        // Tapping the box enters edit mode: cursor on, hint cleared, search icon hidden.
        WeShopAroundView.getSearchInput(aroundView).setCursorVisible(true);
        WeShopAroundView.getSearchInput(aroundView).setHint(null);
        WeShopAroundView.getSearchIcon(aroundView).setVisibility(View.GONE);
    }
}

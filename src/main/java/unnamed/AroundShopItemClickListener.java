/*
 * Opens a shop's detail when a row of the around shop list is tapped, by running a ShopDetailTask
 * with action type 281 and the tapped shop's id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3483468.view.WeShopAroundView;

public final class AroundShopItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    private WeShopAroundView aroundView;

    public AroundShopItemClickListener(WeShopAroundView weshoparoundview)
    {
        aroundView = weshoparoundview;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        ActionItem actionitem = new ActionItem();
        actionitem.actionType = 281;
        // Position i indexes the view's shop list, the same list the adapter shows.
        ShopDetailTask shopdetailtask = new ShopDetailTask(WeShopAroundView.getActivity(aroundView), actionitem, 1, ((ShopDetailInfo)WeShopAroundView.getShops(aroundView).get(i)).id, null, null, null);
        shopdetailtask.execute();
    }
}

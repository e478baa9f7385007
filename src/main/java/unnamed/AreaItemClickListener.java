/*
 * Responds to a tap in the area popup list. It records the chosen area on the around view, closes
 * the popup, resets paging to page 1 and empties the shop list. It then shows the area's name in
 * the label and starts a background shop load for that area.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3483468.view.WeShopAroundView;

public final class AreaItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    private WeShopAroundView aroundView;
    
    public AreaItemClickListener(WeShopAroundView weshoparoundview)
    {
        aroundView = weshoparoundview;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Position i indexes the view's area list, so the popup must be backed by that same list.
        WeShopAroundView.setSelectedArea(aroundView, WeShopAroundView.getAreas(aroundView).get(i));
        WeShopAroundView.getAreaPopup().dismiss();
        WeShopAroundView.setPage(aroundView, 1);
        WeShopAroundView.getShops(aroundView).clear();
        // The list is told at once that it is empty.
        if(WeShopAroundView.getAdapter(aroundView) != null)
            WeShopAroundView.getAdapter(aroundView).notifyDataSetChanged();
        WeShopAroundView.getAreaLabel(aroundView).setText(WeShopAroundView.getSelectedArea(aroundView).name);
        (new Thread(WeShopAroundView.getLoadTask(aroundView))).start();
    }
}

/*
 * Reacts to taps on category group rows in the panel's list. A group with no children acts as a
 * final choice: it runs the same reset and reload as a subcategory tap, using the group's own id.
 * For every group, it then swaps the indicator image. It returns false so the list still expands
 * or collapses the group.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopShopHomeView;

import java.util.ArrayList;

final class CategoryGroupClickListener
    implements ExpandableListView.OnGroupClickListener
{
    private ArrayList groups;
    private ExpandableCategoryPanel panel;

    CategoryGroupClickListener(ExpandableCategoryPanel paramExpandableCategoryPanel, ArrayList paramArrayList)
    {
        panel = paramExpandableCategoryPanel;
        groups = paramArrayList;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView paramExpandableListView, View paramView, int paramInt, long paramLong)
    {
        ShopCategory localShopCategory = (ShopCategory)groups.get(paramInt);
        // A group without children is selected directly
        if (localShopCategory.children.size() == 0)
        {
            WeShopShopHomeView.getSearchInput(panel.view).setText("");
            panel.hide();
            WeShopShopHomeView.setCategoryId(panel.view, localShopCategory.id);
            WeShopShopHomeView.setKeyword(panel.view, "");
            panel.view.loadGoods(WeShopShopHomeView.getShopId(panel.view), "", "");
        }
        // The check reads the state before the list toggles the group, so an expanded group gets
        // the collapsed image it is about to need.
        if (panel.listView.isGroupExpanded(paramInt))
            ((ImageView)paramView.findViewById(R.id.group_indicator)).setImageResource(R.drawable.category_collapsed);
        else
            ((ImageView)paramView.findViewById(R.id.group_indicator)).setImageResource(R.drawable.category_expanded);
        // Returning false lets ExpandableListView carry out its default expand or collapse after
        // this handler.
        return false;
    }
}

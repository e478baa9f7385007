/*
 * Supplies the list in ExpandableCategoryPanel with two levels: each group is a ShopCategory and
 * each child is one of its ShopSubCategory entries. Group and child rows are inflated once, keep
 * their views in a holder stored in the row's tag, and are refilled on every bind. Child rows get
 * a new CategoryChildClickListener on each bind. Group taps go to a CategoryGroupClickListener,
 * which the panel sets on the list itself and which shares this adapter's groups list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;

import java.util.ArrayList;

final class CategoryExpandableAdapter extends BaseExpandableListAdapter
{
    private BaseActivity activity;
    private ArrayList groups = new ArrayList();
    private LayoutInflater inflater;
    /**
     * Package-visible so the click listeners can reach the panel, its list and the shop home view.
     */
    final ExpandableCategoryPanel panel;

    CategoryExpandableAdapter(ExpandableCategoryPanel paramExpandableCategoryPanel, BaseActivity paramBaseActivity, ArrayList paramArrayList)
    {
        panel = paramExpandableCategoryPanel;
        activity = paramBaseActivity;
        // Kept by reference, not copied: the panel passes this same list to
        // CategoryGroupClickListener, so both index the same groups.
        groups = paramArrayList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public final Object getChild(int paramInt1, int paramInt2)
    {
        return ((ShopCategory)groups.get(paramInt1)).children.get(paramInt2);
    }

    /**
     * Ids are positions within the group, so the first child of every group has id 0; this matches
     * hasStableIds returning false.
     */
    @Override
    public final long getChildId(int paramInt1, int paramInt2)
    {
        return paramInt2;
    }

    @Override
    public final int getChildrenCount(int paramInt)
    {
        return ((ShopCategory)groups.get(paramInt)).children.size();
    }

    @Override
    public final View getChildView(int paramInt1, int paramInt2, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
    {
        CategoryChildHolder localCategoryChildHolder;
        if (paramView == null)
        {
            localCategoryChildHolder = new CategoryChildHolder(panel);
            paramView = inflater.inflate(R.layout.shop_category_child, null);
            localCategoryChildHolder.label = ((TextView)paramView.findViewById(R.id.item_title));
            paramView.setTag(localCategoryChildHolder);
        }
        else
            localCategoryChildHolder = (CategoryChildHolder)paramView.getTag();
        // The child is looked up fresh on each bind, so a recycled row always shows the entry at
        // its current position.
        ShopSubCategory localShopSubCategory = ((ShopCategory)groups.get(paramInt1)).children.get(paramInt2);
        // An empty or missing name clears a recycled row's previous text.
        if ((localShopSubCategory.name != null) && (!localShopSubCategory.name.equals("")))
            localCategoryChildHolder.label.setText(localShopSubCategory.name);
        else
            localCategoryChildHolder.label.setText("");
        // A new listener is attached on every bind so that a recycled row opens the subcategory it
        // now shows, not the one it showed before.
        paramView.setOnClickListener(new CategoryChildClickListener(this, localShopSubCategory));
        return paramView;
    }

    @Override
    public final Object getGroup(int paramInt)
    {
        return (ShopCategory)groups.get(paramInt);
    }

    @Override
    public final int getGroupCount()
    {
        return groups.size();
    }

    @Override
    public final long getGroupId(int paramInt)
    {
        // Group ids are plain positions, which shift if the list changes; that is why ids are
        // declared unstable below.
        return paramInt;
    }

    @Override
    public final View getGroupView(int paramInt, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
    {
        CategoryGroupHolder localCategoryGroupHolder;
        if (paramView == null)
        {
            localCategoryGroupHolder = new CategoryGroupHolder(panel);
            paramView = inflater.inflate(R.layout.shop_category_group, null);
            localCategoryGroupHolder.titleText = ((TextView)paramView.findViewById(R.id.item_title));
            localCategoryGroupHolder.indicator = ((ImageView)paramView.findViewById(R.id.group_indicator));
            paramView.setTag(localCategoryGroupHolder);
        }
        else
            localCategoryGroupHolder = (CategoryGroupHolder)paramView.getTag();
        ShopCategory localShopCategory = (ShopCategory)groups.get(paramInt);
        // INVISIBLE rather than GONE keeps the indicator's space in the row while hiding it for
        // groups that cannot expand.
        if (localShopCategory.children.size() == 0)
            localCategoryGroupHolder.indicator.setVisibility(View.INVISIBLE);
        else
            localCategoryGroupHolder.indicator.setVisibility(View.VISIBLE);
        // An empty or missing name clears a recycled row's previous text.
        if ((localShopCategory.name != null) && (!localShopCategory.name.equals("")))
            localCategoryGroupHolder.titleText.setText(localShopCategory.name);
        else
            localCategoryGroupHolder.titleText.setText("");
        return paramView;
    }

    @Override
    public final boolean hasStableIds()
    {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int paramInt1, int paramInt2)
    {
        return true;
    }
}

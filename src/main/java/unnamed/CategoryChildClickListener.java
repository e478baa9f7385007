/*
 * Handles a tap on a subcategory row: hides the category panel, clears the search box and keyword,
 * stores the subcategory's id as the shop home view's category, then reloads goods for the current
 * shop. The adapter creates one for each bind of a child row.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopShopHomeView;

final class CategoryChildClickListener
    implements View.OnClickListener
{
    private CategoryExpandableAdapter adapter;
    private ShopSubCategory child;

    CategoryChildClickListener(CategoryExpandableAdapter paramCategoryExpandableAdapter, ShopSubCategory paramShopSubCategory)
    {
        adapter = paramCategoryExpandableAdapter;
        child = paramShopSubCategory;
    }

    @Override
    public final void onClick(View paramView)
    {
        adapter.panel.hide();
        WeShopShopHomeView.getSearchInput(adapter.panel.view).setText("");
        WeShopShopHomeView.setCategoryId(adapter.panel.view, child.id);
        WeShopShopHomeView.setKeyword(adapter.panel.view, "");
        adapter.panel.view.loadGoods(WeShopShopHomeView.getShopId(adapter.panel.view), "", "");
    }
}

/*
 * A category picker for the shop home view: an ExpandableListView of shop categories with a fixed
 * all-categories header and a footer. setCategories binds the data and expands every group that
 * has subcategories; show and hide start the panel's animations. The shown and animating flags are
 * shared with the animation listeners, which update them as the animations start and end. Show
 * does nothing when the panel is already shown, hide does nothing when it is not, and neither does
 * anything while animating is set.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopShopHomeView;

import java.util.ArrayList;

public final class ExpandableCategoryPanel extends RelativeLayout
{
    CategoryExpandableAdapter adapter;
    /**
     * Set by PanelAnimationListener when the show animation starts and cleared when it ends; while
     * it is true, show and hide do nothing.
     */
    boolean animating = false;
    LinearLayout footer;
    private Animation hideAnimation;
    ExpandableListView listView;
    private Animation showAnimation;
    boolean shown = false;
    final WeShopShopHomeView view;

    public ExpandableCategoryPanel(WeShopShopHomeView paramWeShopShopHomeView, Context paramContext)
    {
        super(paramContext);
        view = paramWeShopShopHomeView;
        inflate(paramContext, R.layout.shop_category_panel, this);
        listView = ((ExpandableListView)findViewById(R.id.category_list));
        TextView localTextView = new TextView(paramContext);
        localTextView.setBackgroundColor(paramContext.getResources().getColor(R.color.category_panel_header));
        // Padding is in pixels, and the text size is in scaled pixels, the default unit of
        // setTextSize(float).
        localTextView.setPadding(20, 15, 5, 5);
        localTextView.setTextSize(20.0F);
        localTextView.setTextColor(Resources.getSystem().getColor(android.R.color.white));
        localTextView.setText(paramContext.getResources().getString(R.string.category_all));
        // The header is added here, before setCategories attaches an adapter, because older
        // ListView versions reject headers added after the adapter.
        listView.addHeaderView(localTextView);
        footer = ((LinearLayout)findViewById(R.id.category_panel_footer));
        hideAnimation = AnimationUtils.loadAnimation(paramContext, R.anim.category_panel_hide);
        showAnimation = AnimationUtils.loadAnimation(paramContext, R.anim.category_panel_show);
        // A 400 ms length matches the delay PanelAnimationListener uses for its follow-up task.
        showAnimation.setDuration(400L);
        showAnimation.setAnimationListener(new PanelAnimationListener(this));
        hideAnimation.setAnimationListener(new PanelHideAnimationListener(this));
        footer.setOnClickListener(new FooterClickListener(this));
        localTextView.setOnClickListener(new HeaderClickListener(this));
    }

    public final void hide()
    {
        if ((shown) && (!animating))
        {
            footer.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            listView.startAnimation(hideAnimation);
        }
    }

    public final void setCategories(BaseActivity paramBaseActivity, ArrayList paramArrayList)
    {
        adapter = new CategoryExpandableAdapter(this, paramBaseActivity, paramArrayList);
        listView.setAdapter(adapter);
        for (int i = 0; ; i++)
        {
            if (i >= paramArrayList.size())
            {
                // The group click listener is attached only after the expansion loop and gets the
                // same list the adapter holds.
                listView.setOnGroupClickListener(new CategoryGroupClickListener(this, paramArrayList));
                return;
            }
            // Groups without subcategories stay collapsed; CategoryGroupClickListener treats a tap
            // on one of them as a selection.
            if (((ShopCategory)paramArrayList.get(i)).children.size() != 0)
                listView.expandGroup(i);
        }
    }

    public final void show()
    {
        if ((!shown) && (!animating))
        {
            listView.setVisibility(View.VISIBLE);
            listView.startAnimation(showAnimation);
        }
    }
}

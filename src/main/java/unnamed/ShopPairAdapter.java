package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

import java.util.ArrayList;

/**
 * Lists ShopPairs, one pair per row, with each item in a half-width cell.
 */
public final class ShopPairAdapter extends BaseAdapter
{
    BaseActivity activity;
    ArrayList items = new ArrayList();
    private LayoutInflater inflater;
    final WeShopPersonalCenterView view;

    public ShopPairAdapter(WeShopPersonalCenterView paramWeShopPersonalCenterView, BaseActivity paramBaseActivity, ArrayList paramArrayList)
    {
        view = paramWeShopPersonalCenterView;
        activity = paramBaseActivity;
        items = paramArrayList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int paramInt)
    {
        return items.get(paramInt);
    }

    @Override
    public final long getItemId(int paramInt)
    {
        return paramInt;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        PersonalCenterItem localPersonalCenterItem1 = ((ShopPair)items.get(paramInt)).first;
        PersonalCenterItem localPersonalCenterItem2 = ((ShopPair)items.get(paramInt)).second;
        PersonalCenterSectionHolder localPersonalCenterSectionHolder;
        View localObject;
        // The holder is created once per inflated row and reused through the tag on recycled rows.
        if (paramView == null)
        {
            localPersonalCenterSectionHolder = new PersonalCenterSectionHolder(view);
            localObject = inflater.inflate(R.layout.personal_pair_row, null);
            localPersonalCenterSectionHolder.rowFirst = ((LinearLayout)localObject.findViewById(R.id.pair_first));
            localPersonalCenterSectionHolder.iconFirst = ((ImageView)localObject.findViewById(R.id.pair_first_image));
            localPersonalCenterSectionHolder.labelFirst = ((TextView)localObject.findViewById(R.id.pair_first_title));
            localPersonalCenterSectionHolder.labelThird = ((TextView)localObject.findViewById(R.id.pair_first_price));
            localPersonalCenterSectionHolder.rowSecond = ((LinearLayout)localObject.findViewById(R.id.pair_second));
            localPersonalCenterSectionHolder.iconSecond = ((ImageView)localObject.findViewById(R.id.pair_second_image));
            localPersonalCenterSectionHolder.labelSecond = ((TextView)localObject.findViewById(R.id.pair_second_title));
            localPersonalCenterSectionHolder.labelFourth = ((TextView)localObject.findViewById(R.id.pair_second_price));
            localObject.setTag(localPersonalCenterSectionHolder);
        }
        else
        {
            localPersonalCenterSectionHolder = (PersonalCenterSectionHolder)paramView.getTag();
            localObject = paramView;
        }
        // A pair with no first item yields a null row view.
        if (localPersonalCenterItem1 == null)
        {
            localObject = null;
        }
        else
        {
            LinearLayout.LayoutParams localLayoutParams1 = (LinearLayout.LayoutParams)localPersonalCenterSectionHolder.iconFirst.getLayoutParams();
            // Cells are square. Their side is half the screen width left after a 15dp gap. For
            // example, 720px wide at 2x density gives (720 - 30) / 2 = 345px.
            localLayoutParams1.height = ((WeShopPersonalCenterView.getScreenWidth(view) - DisplayUtil.dip2px(activity, 15.0F)) / 2);
            localPersonalCenterSectionHolder.iconFirst.setLayoutParams(localLayoutParams1);
            // The first image is always read, so every shown item needs at least one image.
            activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, (String)localPersonalCenterItem1.imageUrls.get(0), (WeShopPersonalCenterView.getScreenWidth(view) - DisplayUtil.dip2px(activity, 15.0F)) / 2), localPersonalCenterSectionHolder.iconFirst, (WeShopPersonalCenterView.getScreenWidth(view) - DisplayUtil.dip2px(activity, 15.0F)) / 2, (WeShopPersonalCenterView.getScreenWidth(view) - DisplayUtil.dip2px(activity, 15.0F)) / 2, null, 0);
            localPersonalCenterSectionHolder.labelFirst.setText(localPersonalCenterItem1.title);
            localPersonalCenterSectionHolder.labelThird.setText(localPersonalCenterItem1.price.format());
            localPersonalCenterSectionHolder.rowFirst.setOnClickListener(new PersonalCenterLinkClickListener(this, localPersonalCenterItem1));
            if (localPersonalCenterItem2 == null)
            {
                // INVISIBLE rather than GONE keeps the empty right cell's space, so the left cell
                // stays half width.
                localPersonalCenterSectionHolder.rowSecond.setVisibility(View.INVISIBLE);
            }
            else
            {
                // The right cell must be made visible again because a recycled row may have hidden
                // it.
                localPersonalCenterSectionHolder.rowSecond.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams localLayoutParams2 = (LinearLayout.LayoutParams)localPersonalCenterSectionHolder.iconSecond.getLayoutParams();
                localLayoutParams2.height = ((WeShopPersonalCenterView.getScreenWidth(view) - DisplayUtil.dip2px(activity, 15.0F)) / 2);
                localPersonalCenterSectionHolder.iconSecond.setLayoutParams(localLayoutParams2);
                activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, (String)localPersonalCenterItem2.imageUrls.get(0), (WeShopPersonalCenterView.getScreenWidth(view) - DisplayUtil.dip2px(activity, 15.0F)) / 2), localPersonalCenterSectionHolder.iconSecond, (WeShopPersonalCenterView.getScreenWidth(view) - DisplayUtil.dip2px(activity, 15.0F)) / 2, (WeShopPersonalCenterView.getScreenWidth(view) - DisplayUtil.dip2px(activity, 15.0F)) / 2, null, 0);
                localPersonalCenterSectionHolder.labelSecond.setText(localPersonalCenterItem2.title);
                localPersonalCenterSectionHolder.labelFourth.setText(localPersonalCenterItem2.price.format());
                // The listeners are recreated per bind so each click opens the item now shown.
                localPersonalCenterSectionHolder.rowSecond.setOnClickListener(new PersonalCenterLinkSecondClickListener(this, localPersonalCenterItem2));
            }
        }
        return localObject;
    }
}

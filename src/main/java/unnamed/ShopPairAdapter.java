/*
 * Lays out products two to a row: each list item is a ShopPair whose first and second
 * PersonalCenterItem fill the row's two cells. Rows are inflated once, with their views kept in a
 * PersonalCenterSectionHolder stored in the tag. Each bind sizes the product images to half the
 * screen width less a 15dp margin, and loads each product's first image URL at that size. It also
 * fills in the title and formatted price and attaches a new click listener to each cell.
 */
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

public final class ShopPairAdapter extends BaseAdapter
{
    BaseActivity activity;
    ArrayList items = new ArrayList();
    private LayoutInflater inflater;
    final WeShopPersonalCenterView view;

    /**
     * The list is kept by reference, not copied.
     */
    public ShopPairAdapter(WeShopPersonalCenterView view, BaseActivity activity, ArrayList items)
    {
        this.view = view;
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // Both items are read before the row is prepared; second is null when a pair holds only
        // one product.
        PersonalCenterItem first = ((ShopPair)items.get(position)).first;
        PersonalCenterItem second = ((ShopPair)items.get(position)).second;
        PersonalCenterSectionHolder holder;
        View row;
        if (convertView == null)
        {
            holder = new PersonalCenterSectionHolder(view);
            row = inflater.inflate(R.layout.personal_pair_row, null);
            holder.rowFirst = ((LinearLayout)row.findViewById(R.id.pair_first));
            holder.iconFirst = ((ImageView)row.findViewById(R.id.pair_first_image));
            holder.titleFirst = ((TextView)row.findViewById(R.id.pair_first_title));
            holder.priceFirst = ((TextView)row.findViewById(R.id.pair_first_price));
            holder.rowSecond = ((LinearLayout)row.findViewById(R.id.pair_second));
            holder.iconSecond = ((ImageView)row.findViewById(R.id.pair_second_image));
            holder.titleSecond = ((TextView)row.findViewById(R.id.pair_second_title));
            holder.priceSecond = ((TextView)row.findViewById(R.id.pair_second_price));
            row.setTag(holder);
        }
        else
        {
            holder = (PersonalCenterSectionHolder)convertView.getTag();
            row = convertView;
        }
        if (first == null)
        {
            row = null;
        }
        else
        {
            LinearLayout.LayoutParams firstParams = (LinearLayout.LayoutParams)holder.iconFirst.getLayoutParams();
            // The image height is (screen width - 15dp) / 2 with integer division: on a 1080px
            // screen where 15dp is 45px, that is 1035 / 2 = 517px. The same value is used for the
            // requested width and for the drawn width and height.
            firstParams.height = ((WeShopPersonalCenterView.getScreenWidth(view) - DisplayUtil.dip2px(activity, 15.0F)) / 2);
            holder.iconFirst.setLayoutParams(firstParams);
            // Only the first URL in imageUrls is loaded, so each product's list must hold at least
            // one entry.
            activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, first.imageUrls.get(0), (WeShopPersonalCenterView.getScreenWidth(view) - DisplayUtil.dip2px(activity, 15.0F)) / 2), holder.iconFirst, (WeShopPersonalCenterView.getScreenWidth(view) - DisplayUtil.dip2px(activity, 15.0F)) / 2, (WeShopPersonalCenterView.getScreenWidth(view) - DisplayUtil.dip2px(activity, 15.0F)) / 2, null, 0);
            holder.titleFirst.setText(first.title);
            holder.priceFirst.setText(first.price.format());
            // A new listener on every bind ties the cell to the product it currently shows.
            holder.rowFirst.setOnClickListener(new PersonalCenterLinkClickListener(this, first));
            if (second == null)
            {
                // INVISIBLE keeps the second cell's space in the row instead of removing it.
                holder.rowSecond.setVisibility(View.INVISIBLE);
            }
            else
            {
                // Reset to VISIBLE because a recycled row may come from a pair whose second cell
                // was hidden.
                holder.rowSecond.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams secondParams = (LinearLayout.LayoutParams)holder.iconSecond.getLayoutParams();
                secondParams.height = ((WeShopPersonalCenterView.getScreenWidth(view) - DisplayUtil.dip2px(activity, 15.0F)) / 2);
                holder.iconSecond.setLayoutParams(secondParams);
                activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, second.imageUrls.get(0), (WeShopPersonalCenterView.getScreenWidth(view) - DisplayUtil.dip2px(activity, 15.0F)) / 2), holder.iconSecond, (WeShopPersonalCenterView.getScreenWidth(view) - DisplayUtil.dip2px(activity, 15.0F)) / 2, (WeShopPersonalCenterView.getScreenWidth(view) - DisplayUtil.dip2px(activity, 15.0F)) / 2, null, 0);
                holder.titleSecond.setText(second.title);
                holder.priceSecond.setText(second.price.format());
                holder.rowSecond.setOnClickListener(new PersonalCenterLinkSecondClickListener(this, second));
            }
        }
        return row;
    }
}

/*
 * Builds rows of the shop_around_row layout for the around view's shop list, on top of
 * BaseListAdapter. It keeps the list it is given, so appends made by ShopListUpdateTask show after
 * notifyDataSetChanged. Recycled rows are reused through a ShopItemHolder in each row's tag, and
 * logos load through the activity's image loader at 70 by 70.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.component.RoundImageView;
import cn.ralrotra.client3483468.view.WeShopAroundView;

import java.util.ArrayList;

public final class ShopListAdapter extends BaseListAdapter
{

    private WeShopAroundView aroundView;
    private BaseActivity activity;
    private LayoutInflater inflater;
    private ArrayList shops;

    ShopListAdapter(WeShopAroundView aroundView, BaseActivity activity, ListAdapterConfig config,
            ArrayList shops, ListView listView)
    {
        // The same list goes to the base class, so both read the same entries.
        super(activity, config, shops);
        this.aroundView = aroundView;
        this.activity = activity;
        this.shops = shops;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount()
    {
        return shops.size();
    }

    @Override
    protected final View getItemView(int position, View convertView, ViewGroup parent)
    {
        View row;
        ShopItemHolder holder;
        ShopDetailInfo shop;
        // A recycled view is reused only when its tag is a ShopItemHolder; anything else is
        // replaced by a newly inflated row.
        if(convertView != null && convertView.getTag() != null
                && (convertView.getTag() instanceof ShopItemHolder))
        {
            row = convertView;
            holder = (ShopItemHolder)convertView.getTag();
        }
        else
        {
            row = inflater.inflate(R.layout.shop_around_row, null);
            holder = new ShopItemHolder(aroundView);
            holder.discountView = (TextView)row.findViewById(R.id.around_row_discount);
            holder.avatarView = (RoundImageView)row.findViewById(R.id.around_row_logo);
            holder.nameView = (TextView)row.findViewById(R.id.around_row_name);
            holder.hoursView = (TextView)row.findViewById(R.id.around_row_hours);
            holder.addressView = (TextView)row.findViewById(R.id.around_row_address);
            row.setTag(holder);
        }
        shop = (ShopDetailInfo)shops.get(position);
        // An empty logo URL, name or address leaves that view unchanged on this row; equals is
        // called on each field, so they are expected to be non-null.
        if(shop != null)
        {
            if(!shop.logoUrl.equals(""))
                activity.imageLoader.loadImage(activity, shop.logoUrl, holder.avatarView, 70, 70, "", 0);
            if(!shop.name.equals(""))
                holder.nameView.setText(shop.name);
            // The hours line always starts with a fixed label; when a shop has no hours, a fixed
            // placeholder follows the label.
            if(!shop.businessHours.equals(""))
                holder.hoursView.setText("营业时间: " + shop.businessHours);
            else
                holder.hoursView.setText("营业时间: 暂无");
            if(!shop.address.equals(""))
                holder.addressView.setText(shop.address);
            // Only discount type 1 shows the badge; other types hide it with INVISIBLE, which
            // keeps its space.
            switch(shop.discountType)
            {
            case 1:
                holder.discountView.setText("折");
                holder.discountView.setVisibility(View.VISIBLE);
                // The badge color is read from the around view's resources each time a type 1 row
                // is bound.
                holder.discountView.setBackgroundColor(aroundView.getResources().getColor(R.color.discount_badge));
                break;

            default:
                holder.discountView.setVisibility(View.INVISIBLE);
                break;
            }
        }
        return row;
    }

    @Override
    public final Object getItem(int position)
    {
        return shops.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // Ids are positions.
        return position;
    }
}

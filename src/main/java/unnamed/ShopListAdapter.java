package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.component.RoundImageView;
import cn.ralrotra.client3483468.view.WeShopAroundView;

import java.util.ArrayList;

/**
 * Adapter over the same list instance the view appends to, so it must be notified after each
 * change.
 */
public final class ShopListAdapter extends BaseListAdapter
{

    private WeShopAroundView aroundView;
    private BaseActivity activity;
    private LayoutInflater inflater;
    private ArrayList shops;

    ShopListAdapter(WeShopAroundView weshoparoundview, BaseActivity baseactivity, ListAdapterConfig listadapterconfig, ArrayList arraylist, ListView listview)
    {
        super(baseactivity, listadapterconfig, arraylist);
        shops = new ArrayList();
        aroundView = weshoparoundview;
        activity = baseactivity;
        shops = arraylist;
        inflater = (LayoutInflater)baseactivity.getSystemService("layout_inflater");
    }

    @Override
    public final int getCount()
    {
        return shops.size();
    }

    @Override
    protected final View getItemView(int i, View view, ViewGroup viewgroup)
    {
        View view1;
        ShopItemHolder shopitemholder;
        ShopDetailInfo shopdetailinfo;
        // A row is reused only if its tag is a ShopItemHolder; otherwise a new one is inflated and
        // tagged.
        if(view != null && view.getTag() != null && (view.getTag() instanceof ShopItemHolder))
        {
            view1 = view;
            shopitemholder = (ShopItemHolder)view.getTag();
        }
        else
        {
            view1 = inflater.inflate(R.layout.shop_around_row, null);
            shopitemholder = new ShopItemHolder(aroundView);
            shopitemholder.discountView = (TextView)view1.findViewById(R.id.around_row_discount);
            shopitemholder.avatarView = (RoundImageView)view1.findViewById(R.id.around_row_logo);
            shopitemholder.nameView = (TextView)view1.findViewById(R.id.around_row_name);
            shopitemholder.hoursView = (TextView)view1.findViewById(R.id.around_row_hours);
            shopitemholder.addressView = (TextView)view1.findViewById(R.id.around_row_address);
            view1.setTag(shopitemholder);
        }
        shopdetailinfo = (ShopDetailInfo)shops.get(i);
        // A null entry returns the row as it was.
        if(shopdetailinfo != null)
        {
            // Empty fields leave a reused row's old image or text in place; only the hours line
            // has fallback text.
            if(!shopdetailinfo.logoUrl.equals(""))
                activity.imageLoader.loadImage((Context)activity, shopdetailinfo.logoUrl, (ImageView)shopitemholder.avatarView, 70, 70, "", 0);
            if(!shopdetailinfo.name.equals(""))
                shopitemholder.nameView.setText(shopdetailinfo.name);
            if(!shopdetailinfo.businessHours.equals(""))
                shopitemholder.hoursView.setText((new StringBuilder("营业时间: ")).append(shopdetailinfo.businessHours).toString());
            else
                shopitemholder.hoursView.setText("营业时间: 暂无");
            if(!shopdetailinfo.address.equals(""))
                shopitemholder.addressView.setText(shopdetailinfo.address);
            // Only discount type 1 shows the badge; other types hide it with INVISIBLE, which
            // keeps its space.
            switch(shopdetailinfo.discountType)
            {
            case 1:
                shopitemholder.discountView.setText("折");
                shopitemholder.discountView.setVisibility(View.VISIBLE);
                shopitemholder.discountView.setBackgroundColor(aroundView.getResources().getColor(R.color.discount_badge));
                break;

            default:
                shopitemholder.discountView.setVisibility(View.INVISIBLE);
                break;
            }
        }
        return view1;
    }

    @Override
    public final Object getItem(int i)
    {
        return (ShopDetailInfo)shops.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        // The position doubles as the id, so ids change when the list changes.
        return i;
    }
}

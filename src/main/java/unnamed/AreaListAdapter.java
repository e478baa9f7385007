/*
 * Adapts a list of CityItem areas to rows of the shop_area_row layout, reusing recycled rows
 * through an AreaItemHolder kept in each row's tag. The constructor keeps the list it is given
 * rather than a copy, so the caller's later changes show after notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopAroundView;

import java.util.ArrayList;

public final class AreaListAdapter extends BaseAdapter
{

    private WeShopAroundView owner;
    private LayoutInflater inflater;
    private ArrayList areas;

    @Override
    public final int getCount()
    {
        return areas.size();
    }

    public AreaListAdapter(WeShopAroundView weshoparoundview, BaseActivity baseactivity, ArrayList arraylist)
    {
        super();
        areas = new ArrayList();
        owner = weshoparoundview;
        areas = arraylist;
        // "layout_inflater" is the service name that Context.LAYOUT_INFLATER_SERVICE stands for.
        inflater = (LayoutInflater)baseactivity.getSystemService("layout_inflater");
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        View view1;
        AreaItemHolder areaitemholder;
        view1 = view;
        // A recycled row is reused only if its tag is an AreaItemHolder; any other view is
        // replaced by a fresh inflation.
        if(view1 != null && view1.getTag() != null && (view1.getTag() instanceof AreaItemHolder))
        {
            areaitemholder = (AreaItemHolder)view1.getTag();
        }
        else
        {
            view1 = inflater.inflate(R.layout.shop_area_row, null);
            areaitemholder = new AreaItemHolder(owner);
            areaitemholder.nameView = (TextView)view1.findViewById(R.id.area_row_name);
            view1.setTag(areaitemholder);
        }
        // A null entry leaves the row's name text as it was.
        CityItem cityitem = (CityItem)areas.get(i);
        if(cityitem != null)
            areaitemholder.nameView.setText(cityitem.name);
        return view1;
    }

    @Override
    public final Object getItem(int i)
    {
        return (CityItem)areas.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        // Ids are simply positions.
        return i;
    }
}

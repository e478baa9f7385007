/*
 * Backs the city picker list with CityItem rows. Each bound row gets a name, a background chosen
 * by level and position, and fresh touch and click listeners that hold its current position, since
 * reused views change position. The list and WeShopSelectCityView are shared with those listeners
 * and with CityLoadTask through package-private fields.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopSelectCityView;

import java.util.ArrayList;

public final class CityListAdapter extends BaseAdapter {

	/**
	 * 城市列表
	 */
	public ArrayList cities = new ArrayList();

	private LayoutInflater inflater;
	
	final WeShopSelectCityView cityView;

	/**
	 * The given list replaces the empty default without copying; the click listener and
	 * CityLoadTask read it through cities.
	 */
	public CityListAdapter(WeShopSelectCityView cityView, Context context, ArrayList list) {
		this.cityView = cityView;
		cities = list;
		// layout_inflater is the system service name for a LayoutInflater.
		inflater = (LayoutInflater) context.getSystemService("layout_inflater");
	}

	@Override
	public final int getCount() {
		return cities.size();
	}

	@Override
	public final Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder cityListHolder;
		CityItem cityItem = (CityItem) cities.get(position);
		if (cityItem != null) {
			// A view is reused only when its tag is a CityViewHolder; any other recycled view is
			// inflated anew.
			if ((convertView == null)
					|| (convertView.getTag() == null)
					|| (!(convertView.getTag() instanceof CityViewHolder))) {
				cityListHolder = new CityViewHolder(this);
				convertView = inflater.inflate(
						R.layout.item_city_layout, null);
				cityListHolder.cityName = ((TextView) convertView
						.findViewById(R.id.tv_cityname));
				convertView.setTag(cityListHolder);
			} else {
				cityListHolder = (CityViewHolder) convertView.getTag();
			}
			if (!cityItem.name.equals("")) {
				cityListHolder.cityName.setText(cityItem.name);
			}
			convertView.setOnTouchListener(new CityItemTouchListener(this, position));
			// Level 1 marks only row 0. Level 2 marks rows 0 and 1, the second at half
			// transparency. Other levels use selector_listview1 for all rows, and
			// CityItemTouchListener restores these same choices after a press.
			switch (WeShopSelectCityView.getLevel(cityView)) {
			default: {
				convertView.setBackgroundResource(R.drawable.selector_listview1);
				break;
			}
			case 1: {
				if (position == 0) {
					convertView.setBackgroundResource(R.drawable.selector_listview);
					break;
				}
				convertView.setBackgroundResource(R.drawable.selector_listview1);

				break;
			}
			case 2: {
				if (position == 0) {
					convertView.setBackgroundResource(R.drawable.selector_listview);
					break;
				}
				if (position == 1) {
					// 半透明的同一颜色
					convertView.setBackgroundColor(Color
							.parseColor(WeShopSelectCityView.getActivity(cityView).getString(R.drawable.selector_listview)
									.replace("#ff", "#7f")));
				} else {
					convertView.setBackgroundResource(R.drawable.selector_listview1);
				}
			}
			}
			convertView.setOnClickListener(new CityItemClickListener(this, position));
		}
		return convertView;
	}

	
}

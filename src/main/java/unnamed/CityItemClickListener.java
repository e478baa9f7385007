/*
 * Handles a tap on a city picker row. Rows at or past the current level are cities to pick: below
 * level 2 a CityLoadTask thread opens the next level, and at level 2 the city ends the pick. Rows
 * below the level are earlier picks, and tapping them closes this screen.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.ralrotra.client3483468.view.WeShopSelectCityView;

final class CityItemClickListener implements View.OnClickListener {

	/**
	 * CityLoadTask reads the tapped city through adapter.cities at this position.
	 */
	final CityListAdapter adapter;
	
	final int position;
	
	CityItemClickListener(CityListAdapter cityListAdapter, int position) {
		this.adapter = cityListAdapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		WeShopSelectCityView.getProgressDialog(adapter.cityView).show();
		if (position >= WeShopSelectCityView.getLevel(adapter.cityView)) {
			if (WeShopSelectCityView.getLevel(adapter.cityView) < 2) {
				// CityLoadTask dismisses the progress dialog when the load ends.
				new Thread(new CityLoadTask(this)).start();
				return;
			}else {
				// The pick list goes back as preCity with result 10000, which
				// SelectCityResultListener in each earlier level passes on up.
				WeShopSelectCityView.getSelectedCities(adapter.cityView).add(
						(CityItem) adapter.cities.get(position));
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("preCity",
						WeShopSelectCityView.getSelectedCities(adapter.cityView));
				intent.putExtras(bundle);
				WeShopSelectCityView.getActivity(adapter.cityView).setResult(10000,
						intent);
				WeShopSelectCityView.getActivity(adapter.cityView).finish();
			}
		}else if(position==1){
			WeShopSelectCityView.getActivity(adapter.cityView).finish();
		}else if (position == 0){
			// Result 10001 makes the level behind close too; position 1 closes only this one.
			if (WeShopSelectCityView.getLevel(adapter.cityView) == 2) {
				WeShopSelectCityView.getActivity(adapter.cityView).setResult(10001);
			}
			WeShopSelectCityView.getActivity(adapter.cityView).finish();
		}
		WeShopSelectCityView.getProgressDialog(adapter.cityView).dismiss();
	}

}

/*
 * Gives a city row pressed feedback. It darkens on touch down, and on release or cancel it gets
 * back the background that CityListAdapter gives for that level and position.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopSelectCityView;

final class CityItemTouchListener implements View.OnTouchListener {
	
	private CityListAdapter adapter;
	
	private int position;
	
	CityItemTouchListener(CityListAdapter cityListAdapter, int position) {
		this.adapter = cityListAdapter;
		this.position = position;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Move events are ignored, so the pressed color stays while the finger slides.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(view.getResources().getColor(
					R.drawable.black_selected));
		} else if (event.getAction() != MotionEvent.ACTION_MOVE) {
			switch (WeShopSelectCityView.getLevel(adapter.cityView)) {
			default: {
				view.setBackgroundColor(Color.WHITE);
				break;
			}
			case 1: {
				if (position == 0) {
					view.setBackgroundColor(Color.parseColor(WeShopSelectCityView
							.getActivity(adapter.cityView).getString(R.drawable.selector_listview)));
					break;
				}
				view.setBackgroundColor(Color.WHITE);
				break;
			}
			case 2: {
				if (position == 0) {
					view.setBackgroundColor(Color.parseColor(WeShopSelectCityView
							.getActivity(adapter.cityView).getString(R.drawable.selector_listview)));
					break;
				}
				// Replacing the #ff alpha prefix with #7f drops opacity from 255 to 127, about
				// half, matching the adapter's level-2 second row.
				if (position == 1) {
					view.setBackgroundColor(Color
							.parseColor(WeShopSelectCityView.getActivity(adapter.cityView)
									.getString(R.drawable.selector_listview).replace("#ff", "#7f")));
					break;
				}
				view.setBackgroundColor(Color.WHITE);
			}
			}
		}
		// Returning false leaves the event unconsumed, so the row's click listener still fires.
		return false;
	}

}

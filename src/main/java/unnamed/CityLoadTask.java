/*
 * Runs on a worker thread after a city tap and fetches the tapped city's children by its id. A
 * failed status shows its message in a dialog, and a city without children shows a notice. A city
 * with children opens a new picker screen one level deeper, for a result. The progress dialog
 * shown by CityItemClickListener is dismissed on the normal path and on the exception path.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopSelectCityView;

import java.util.ArrayList;

/**
 * 获取下一级城市信息
 *
 */
final class CityLoadTask implements Runnable{

	private CityItemClickListener clickListener;
	
	CityLoadTask(CityItemClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public final void run() {
		try {
			CityListResult cityListResult = ApiClient
					.getCityList(WeShopSelectCityView.getActivity(clickListener.adapter.cityView),
							((CityItem) clickListener.adapter.cities.get(clickListener.position)).id);
			if (!cityListResult.status.success) {
				// A dialog needs a thread with a Looper: it is built on the UI thread.
				WeShopSelectCityView.getActivity(clickListener.adapter.cityView).runOnUiThread(() -> new AlertDialog.Builder(WeShopSelectCityView.getActivity(clickListener.adapter.cityView))
						.setIcon(R.drawable.ic_error_dialog_border)
						.setTitle(R.string.title_upload_dialog)
						.setMessage(cityListResult.status.message)
						.setNeutralButton(R.string.ok_upload_dialog,
								new NoOpDialogListener(WeShopSelectCityView.getActivity(clickListener.adapter.cityView))).show());
			}else if (cityListResult.hasChildren) {
				// Pushes the tapped city so the next level sees the full pick path. Example: with
				// picks [P] and tapped city C at level 1, the new list is [P, C, children...], the
				// level becomes 2 and preCity is [P, C].
				WeShopSelectCityView.getSelectedCities(clickListener.adapter.cityView).add(
						(CityItem) clickListener.adapter.cities.get(clickListener.position));
				Intent intent = new Intent(WeShopSelectCityView.getActivity(clickListener.adapter.cityView),
						BaseActivity.class);
				Bundle bundle = new Bundle();
				// addAll at index 0 puts the picks ahead of the children, which is why
				// CityItemClickListener treats positions below the level as earlier picks.
				cityListResult.cities.addAll(0,
						WeShopSelectCityView.getSelectedCities(clickListener.adapter.cityView));
				bundle.putSerializable("cityListInfo",
						cityListResult);
				bundle.putInt("level",
						WeShopSelectCityView.getLevel(clickListener.adapter.cityView) + 1);
				// The bundle gets a clone, so removing C below does not change the list handed to
				// the next level.
				bundle
						.putParcelableArrayList(
								"preCity",
								(ArrayList<CityItem>) WeShopSelectCityView.getSelectedCities(clickListener.adapter.cityView)
										.clone());
				// Pops the tapped city so this level's picks are as before if the user comes back
				// here.
				WeShopSelectCityView.getSelectedCities(clickListener.adapter.cityView).remove(
						WeShopSelectCityView.getSelectedCities(clickListener.adapter.cityView).size() - 1);
				intent.putExtras(bundle);
				ActionItem actionItem = new ActionItem();
				actionItem.actionType = 200005;
				intent.putExtra("ActionItem", actionItem);
				// The request code lets SelectCityResultListener on this screen act on the result
				// 10000 or 10001 sent back from the deeper level.
				WeShopSelectCityView.getActivity(clickListener.adapter.cityView)
						.startActivityForResult(intent, ActionLauncher.REQUEST_CODE);
			}else{
				// A successful result with no children shows a notice instead of opening a new
				// level.
				// A dialog needs a thread with a Looper: it is built on the UI thread.
				WeShopSelectCityView.getActivity(clickListener.adapter.cityView).runOnUiThread(() -> new AlertDialog.Builder(WeShopSelectCityView.getActivity(clickListener.adapter.cityView))
						.setIcon(R.drawable.ic_error_dialog_border)
						.setTitle(R.string.title_upload_dialog)
						.setMessage(R.string.no_next_city_more)
						.setNeutralButton(R.string.ok_upload_dialog,
								new NoOpDialogListener(WeShopSelectCityView.getActivity(clickListener.adapter.cityView))).show());
			}
			WeShopSelectCityView.getProgressDialog(clickListener.adapter.cityView).dismiss();
		} catch (Exception e) {
			// The progress dialog is dismissed on both the normal and the exception path; an
			// exception is shown as a failed load.
			WeShopSelectCityView.getProgressDialog(clickListener.adapter.cityView).dismiss();
			e.printStackTrace();
			ActionLauncher.showMessage(WeShopSelectCityView.getActivity(clickListener.adapter.cityView),
					WeShopSelectCityView.getActivity(clickListener.adapter.cityView).getString(R.string.load_failed), null);
		}
	}

}

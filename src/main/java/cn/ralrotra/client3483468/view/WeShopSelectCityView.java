/*
 * Builds one level of the region picker as a ListView. It reads the level (0 when absent) and the
 * path of earlier picks from the intent, sets a CityListAdapter over the cities of the intent's
 * CityListResult, and binds a SelectCityResultListener. The adapter and the listener get the
 * level, the path and the progress dialog through the static getters.
 */
package cn.ralrotra.client3483468.view;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import java.util.ArrayList;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import unnamed.CityItem;
import unnamed.CityListAdapter;
import unnamed.CityListResult;
import unnamed.LoadingDialog;
import unnamed.SelectCityResultListener;

/**
 * One level of the region picker (0 provinces, 1 cities, 2 districts): the regions of
 * "cityListInfo", led at level n by the n regions picked before it ("preCity").
 */
public class WeShopSelectCityView extends ListView {
	private BaseActivity activity;
	private int level;
	private ArrayList<CityItem> selectedCities;
	private LoadingDialog progressDialog;

	public WeShopSelectCityView(BaseActivity activity, Intent intent) {
		super(activity);
		this.activity = activity;
		level = intent.getIntExtra("level", 0);
		ArrayList<CityItem> path = intent.getParcelableArrayListExtra("preCity");
		// With no "preCity" extra, as at level 0, the path is an empty list rather than null.
		selectedCities = path != null ? path : new ArrayList<CityItem>();
		progressDialog = LoadingDialog.create(activity);
		activity.setTitleBar(activity.getString(R.string.select_region_title), null);
		// "cityListInfo" must be present: without it the cast yields null, and reading its cities
		// throws NullPointerException.
		setAdapter(new CityListAdapter(this, activity, ((CityListResult) intent.getSerializableExtra("cityListInfo")).cities));
		BaseActivity.setActivityResultListener(activity, new SelectCityResultListener(this));
	}

	public static BaseActivity getActivity(WeShopSelectCityView view) {
		return view.activity;
	}

	public static int getLevel(WeShopSelectCityView view) {
		return view.level;
	}

	/** The regions picked before this level, province first. */
	public static ArrayList<CityItem> getSelectedCities(WeShopSelectCityView view) {
		return view.selectedCities;
	}

	public static Dialog getProgressDialog(WeShopSelectCityView view) {
		return view.progressDialog;
	}
}

/*
 * Passes a finished city pick back through the stack of picker screens. Result 10000 is forwarded
 * with its data and closes this screen, while 10001 closes it without a result. Other codes and
 * other requests are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3483468.view.WeShopSelectCityView;

public final class SelectCityResultListener implements ActivityResultListener {
	
	private WeShopSelectCityView cityView;
	
	public SelectCityResultListener(WeShopSelectCityView view) {
		this.cityView = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((requestCode == ActionLauncher.REQUEST_CODE) && (resultCode == 10000)) {
			WeShopSelectCityView.getActivity(cityView).setResult(10000, data);
			WeShopSelectCityView.getActivity(cityView).finish();
		}else if((requestCode == ActionLauncher.REQUEST_CODE) && (resultCode == 10001)) {
			WeShopSelectCityView.getActivity(cityView).finish();
		}
	}

}

package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

public final class OpenShopUrlAltListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	public OpenShopUrlAltListener(WeShopDetailPageView view){
		this.view=view;
	}
	@Override
	public final void onClick(View v) {
		// This is the same as OpenShopUrlListener. It does nothing unless isNetworkAvailable returns
		// true.
		if (DisplayUtil.isNetworkAvailable(WeShopDetailPageView.getActivity(view))) {
			ActionLauncher.launch(WeShopDetailPageView.getActivity(view),
					WeShopDetailPageView.getDetail(view).shop.shopAction, null);
		}
	}
}

package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

public final class OpenShopUrlListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	public OpenShopUrlListener(WeShopDetailPageView view){
		this.view=view;
	}
	@Override
	public final void onClick(View v) {
		// The launch happens only when isNetworkAvailable returns true. Otherwise the click does nothing
		// here.
		if (DisplayUtil.isNetworkAvailable(WeShopDetailPageView.getActivity(view))) {
			ActionLauncher.launch(WeShopDetailPageView.getActivity(view),
					WeShopDetailPageView.getDetail(view).shop.shopAction, null);
		}
	}
}

/*
 * Opens the goods detail's first link action. It reads the detail from the page view at click time
 * rather than keeping a copy of it.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

public final class FirstLinkClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	public FirstLinkClickListener(WeShopDetailPageView view){
		this.view=view;
	}
	@Override
	public final void onClick(View v) {
		// links must hold at least one DetailLink, or get(0) throws.
		ActionLauncher.launch(WeShopDetailPageView.getActivity(view),
				WeShopDetailPageView.getDetail(view).links.get(0).action, null);
	}

}

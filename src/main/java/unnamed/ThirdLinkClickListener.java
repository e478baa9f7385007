/*
 * Holds the detail page view and, on a click, launches the third link's action in that view's
 * activity, with null as the third argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

public final class ThirdLinkClickListener implements
		View.OnClickListener {
	private WeShopDetailPageView view;
	public ThirdLinkClickListener(WeShopDetailPageView view){
		this.view=view;
	}
	@Override
	public final void onClick(View v) {
		// links must hold at least three entries, and entry 2 must be a DetailLink.
		ActionLauncher.launch(WeShopDetailPageView.getActivity(view),
				((DetailLink) WeShopDetailPageView.getDetail(view).links.get(2)).action, null);
	}

}

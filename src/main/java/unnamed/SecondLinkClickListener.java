/*
 * Holds the detail page view and, on a click, launches the action of the detail's second link in
 * that view's activity, passing null as the third argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

public final class SecondLinkClickListener implements
		View.OnClickListener {
	private WeShopDetailPageView view;
	public SecondLinkClickListener(WeShopDetailPageView view){
		this.view=view;
	}
	@Override
	public final void onClick(View v) {
		// links must hold at least two entries, and entry 1 must be a DetailLink.
		ActionLauncher.launch(WeShopDetailPageView.getActivity(view),
				((DetailLink) WeShopDetailPageView.getDetail(view).links.get(1)).action, null);
	}

}

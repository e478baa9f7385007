/*
 * On click, builds an ActionItem of type 200009 whose parameter is "&hpUid=" plus the current
 * detail's shop uid, and launches it with no extra.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

public final class HomepageUidListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	public HomepageUidListener(WeShopDetailPageView view){
		this.view=view;
	}
	@Override
	public final void onClick(View v) {
		ActionItem item = new ActionItem();
		item.actionType = 200009;
		item.actionParam = "&hpUid="
				+ WeShopDetailPageView.getDetail(view).shop.uid;
		ActionLauncher.launch(WeShopDetailPageView.getActivity(view), item,
				null);
	}
}

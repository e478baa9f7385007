/*
 * On click, launches action 200009 with "&hpUid=" plus the current detail's shop secondUid. It
 * differs from HomepageUidListener only in the field read.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

public final class HomepageUidAltListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	public HomepageUidAltListener(WeShopDetailPageView view){
		this.view=view;
	}
	@Override
	public final void onClick(View v) {
		ActionItem item = new ActionItem();
		item.actionType = 200009;
		item.actionParam = "&hpUid="
				+ WeShopDetailPageView.getDetail(view).shop.secondUid;
		ActionLauncher.launch(WeShopDetailPageView.getActivity(view), item,
				null);
	}
}

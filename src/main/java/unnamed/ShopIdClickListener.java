/*
 * On click, launches an ActionItem of type 200010 whose parameter is "&shopId=" plus the current
 * detail's shop id, so shop id 8 gives "&shopId=8".
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

public final class ShopIdClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	public ShopIdClickListener(WeShopDetailPageView view){
		this.view=view;
	}
	@Override
	public final void onClick(View v) {
		ActionItem item = new ActionItem();
		item.actionType = 200010;
		item.actionParam = "&shopId="
				+ WeShopDetailPageView.getDetail(view).shop.shopId;
		ActionLauncher.launch(WeShopDetailPageView.getActivity(view), item,
				null);
	}
}

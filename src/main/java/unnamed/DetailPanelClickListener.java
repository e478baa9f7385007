/*
 * Handles the detail page's panel button in two stages. While the panel is collapsed, it reveals
 * the panel and animates it open. Once open, a logged-in user's click launches action type 230
 * with the goods' buy parameters plus the SKU and count.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

public final class DetailPanelClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public DetailPanelClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (WeShopDetailPageView.isPanelCollapsed(view)) {
			WeShopDetailPageView.getPanel(view).setVisibility(View.VISIBLE);

			// View rotation needs API 11, so older devices skip flipping the arrow.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				WeShopDetailPageView.getArrow(view).setRotation(180);

			// The task gets the panel's current height as a magnitude and 15 as its second value.
			new PanelAnimTask(view).execute(new Integer[] {
					Math.abs(WeShopDetailPageView.getPanel(view).getHeight()),
					15 });
		} else {
			if (DisplayUtil.checkLogin(WeShopDetailPageView.getActivity(view))) {
				String paramStr = WeShopDetailPageView.getDetail(view).goods.buyParam
						+ "&SkuID="
						+ WeShopDetailPageView.getSkuId(view)
						+ "&BuyCount="
						+ WeShopDetailPageView.getQuantityPicker(view)
								.getValue();
				ActionItem item = new ActionItem();
				item.actionType = 230;
				item.actionParam = paramStr;
				ActionLauncher.launch(
						WeShopDetailPageView.getActivity(view), item, null);
			}
		}
	}
}

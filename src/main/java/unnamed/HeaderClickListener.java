/*
 * Resets the shop home to all goods when the panel's header is tapped. It hides the panel, clears
 * the search state and reloads the shop's goods unfiltered.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopShopHomeView;

/** The category panel's header ("all"): closes the panel and loads all the shop's goods. */
final class HeaderClickListener implements View.OnClickListener {
	private ExpandableCategoryPanel panel;

	HeaderClickListener(ExpandableCategoryPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		panel.hide();
		// The search box, the category and the keyword are cleared before loading, so later loads
		// and the shown input both mean "all goods".
		WeShopShopHomeView.getSearchInput(panel.view).setText("");
		WeShopShopHomeView.setCategoryId(panel.view, 0);
		WeShopShopHomeView.setKeyword(panel.view, "");
		panel.view.loadGoods(WeShopShopHomeView.getShopId(panel.view), "", "");
	}
}

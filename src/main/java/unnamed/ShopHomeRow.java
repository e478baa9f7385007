/*
 * One two-cell row for ShopHomeAdapter; a null rightItem hides the right cell.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopShopHomeView;

public final class ShopHomeRow {
	public PersonalCenterItem leftItem;

	public PersonalCenterItem rightItem;

	public ShopHomeRow(WeShopShopHomeView view) {}
}

/*
 * Plain holder of a quantity and two names; constructor ignores its argument.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopOrderCartView;

public final class CartItemInfo {

	public int quantity;
	public String name;

	public String displayName;

	public CartItemInfo(WeShopOrderCartView cartView) {
	}
}

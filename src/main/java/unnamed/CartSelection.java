package unnamed;

import cn.ralrotra.client3483468.view.WeShopOrderCartView;

/**
 * selectedIndex starts at 0. The constructor argument is not stored.
 */
public final class CartSelection {

	public int selectedIndex;
	String tag = "";

	public CartSelection(WeShopOrderCartView cartView) {
	}
}

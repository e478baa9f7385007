/*
 * A plain mutable holder of a chosen index and a tag text, whose tag begins empty rather than
 * null.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopOrderCartView;

/**
 * selectedIndex starts at 0. The constructor argument is not stored.
 */
public final class SellerRemark {

	public int selectedIndex;
	public String tag = "";

	public SellerRemark(WeShopOrderCartView cartView) {
	}
}

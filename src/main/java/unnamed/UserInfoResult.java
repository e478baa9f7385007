/*
 * Parses the answer in its constructor. shopInfo always exists, and its shop is set only when the
 * root has ShopInfo with an Entry child, which PageItem.read then parses.
 */
package unnamed;

/** The current user's own info: the shop they keep, if any. */
public final class UserInfoResult {
	/** The user's shop as an entry: its Detail title and its links. */
	public static final class ShopInfo {
		/** Null when the user keeps no shop. */
		public PageItem shop;
	}

	public ActionResult2 status;
	public ShopInfo shopInfo = new ShopInfo();

	/** Reads the Entry child of ShopInfo. */
	public UserInfoResult(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		XmlNode shop = root.child("ShopInfo");
		if (shop != null && shop.child("Entry") != null) {
			shopInfo.shop = PageItem.read(shop.child("Entry"));
		}
	}
}

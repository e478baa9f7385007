/*
 * Parses the shop home answer in its constructor: the status, shop id and name from the root, then
 * the categories and goods from its children, each list in document order.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** The server's answer for a shop's home (wsindex): the shop, its categories and the goods asked for. */
public final class ShopHomeResult implements Serializable {
	private static final long serialVersionUID = 1L;

	public ActionResult2 status;
	public int shopId;
	public String shopName;
	public ArrayList<ShopCategory> categories = new ArrayList<ShopCategory>();
	public ArrayList<PersonalCenterItem> goods = new ArrayList<PersonalCenterItem>();

	/** Reads ShopID, ShopName, the Category children and the goods (Item children). */
	public ShopHomeResult(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		shopId = root.getInt("ShopID");
		shopName = root.get("ShopName");
		for (XmlNode category : root.children("Category")) {
			categories.add(ShopCategory.read(category));
		}
		// Goods are read with PersonalCenterItem.read, the same item type that
		// ShopHomeGoodsClickListener takes for its click.
		for (XmlNode item : root.children("Item")) {
			goods.add(PersonalCenterItem.read(item));
		}
	}
}

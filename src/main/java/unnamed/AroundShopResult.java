/*
 * Parses one XML answer into a page of nearby shops. The status, page info and title come from the
 * root element, and the shops keep the order of the Shop elements.
 */
package unnamed;

import java.util.ArrayList;

/** A page of the shops around: the shops, where the page stands and the list's title. */
public final class AroundShopResult {
	public ActionResult2 status;
	public PageInfo pageInfo;
	public ArrayList<ShopDetailInfo> shops = new ArrayList<ShopDetailInfo>();
	/** The title the list gives its screen. */
	public String extra;

	public AroundShopResult(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		pageInfo = PageInfo.read(root.child("PageInfo"));
		extra = root.get("Title");
		// Each Shop child becomes one ShopDetailInfo. With no Shop children the list stays empty
		// rather than null.
		for (XmlNode shop : root.children("Shop")) {
			shops.add(ShopDetailInfo.read(shop));
		}
	}
}

/*
 * Parses the answer in its constructor; shopDetail stays null unless the root has a Shop child.
 */
package unnamed;

/** The server's answer for a shop's detail (wslocdetails); no shop when the server knows none. */
public final class ShopDetailResult {
	public ShopDetailInfo shopDetail;

	public ShopDetailResult(String xmlStr) throws Exception {
		XmlNode shop = XmlNode.parse(xmlStr).child("Shop");
		if (shop != null) {
			shopDetail = ShopDetailInfo.read(shop);
		}
	}
}

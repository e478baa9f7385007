/*
 * Parses the shipping answer in its constructor: the status from the root, then one entry per
 * Shipping child, in document order.
 */
package unnamed;

import java.util.ArrayList;

/** The shipping of each seller of a cart to a receiver's city. */
public final class ShippingResponse {
	public ActionResult2 status;
	public ArrayList<ShippingEntry> items = new ArrayList<ShippingEntry>();

	public ShippingResponse(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		for (XmlNode node : root.children("Shipping")) {
			ShippingEntry entry = new ShippingEntry();
			entry.sellerId = node.getInt("SellerID");
			entry.price = new ShippingPrice();
			entry.price.state = node.getInt("State");
			entry.price.text = node.get("Text");
			// A Money is built for every entry, even when state is 0 or -1, from whatever Fee text
			// is present.
			entry.price.fee = new Money(node.get("Fee"));
			items.add(entry);
		}
	}
}

/*
 * Parses one order-list answer. The status comes from the root, then each Order child becomes an
 * OrderEntry whose Goods and ActionItem children fill its lists in document order.
 */
package unnamed;

import java.util.ArrayList;

/** A page of the user's orders. */
public final class OrderListResult {
	public ActionResult2 status;
	public ArrayList<OrderEntry> orders = new ArrayList<OrderEntry>();

	/**
	 * All parsing happens in the constructor. A parse failure therefore throws out of it, and no
	 * half-built result reaches the caller.
	 */
	public OrderListResult(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		// An answer with no Order children yields an empty list rather than null. The orders keep
		// the server's order.
		for (XmlNode node : root.children("Order")) {
			OrderEntry order = new OrderEntry();
			order.id = node.getInt("ID");
			order.title = node.get("Title");
			order.shopName = node.get("ShopName");
			order.total = new Money(node.get("Total"));
			order.sellerUid = node.get("SellerUid");
			for (XmlNode goods : node.children("Goods")) {
				OrderGoods item = new OrderGoods();
				item.imageUrl = goods.get("ImageUrl");
				item.price = goods.get("Price");
				item.itemId = goods.get("ItemID");
				item.orderId = goods.get("OrderID");
				order.goods.add(item);
			}
			for (XmlNode action : node.children("ActionItem")) {
				order.actions.add(ActionItem.read(action));
			}
			orders.add(order);
		}
	}
}

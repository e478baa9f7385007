/*
 * Parses an order detail reply in one pass: status, the top-level ActionItems, one OrderItemInfo
 * per Item element, then the Summary sums and state. The lists and both summary objects start
 * empty, so readers never meet a null container.
 */
package unnamed;

import java.util.ArrayList;

/** One order in detail: its rows, sums, state and the actions that it offers. */
public final class OrderDetailData {
	/** The order's sums, as texts. */
	public static final class PriceSummary {
		public String productTotal;
		public String shippingCost;
		public String discountAmount;
	}

	/** The order's state and the amount to pay, as texts. */
	public static final class OrderSummary {
		public String status;
		public String amount;
	}

	public ActionResult2 status;
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	public ArrayList<OrderItemInfo> items = new ArrayList<OrderItemInfo>();
	public PriceSummary priceSummary = new PriceSummary();
	public OrderSummary orderSummary = new OrderSummary();

	public OrderDetailData(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		for (XmlNode action : root.children("ActionItem")) {
			actions.add(ActionItem.read(action));
		}
		// Every Item element adds an entry, even one without ItemID; such an entry keeps
		// OrderItemInfo's defaults, so list positions still match the order of the elements.
		for (XmlNode node : root.children("Item")) {
			OrderItemInfo item = new OrderItemInfo();
			if (node.get("ItemID").length() > 0) {
				item.product = node.get("ItemID");
				item.imageUrl = node.get("ImageUrl");
				item.tagName = node.get("TagName");
				item.name = node.get("Name");
				item.model = node.get("Model");
				item.price = new DisplayText(node.get("Price"));
				item.quantity = node.get("Quantity");
				// Without an Actions child, item.actions stays as OrderItemInfo leaves it; with
				// one, it holds each ActionItem under it in order.
				if (node.child("Actions") != null) {
					item.actions = new ArrayList<ActionItem>();
					for (XmlNode action : node.child("Actions").children("ActionItem")) {
						item.actions.add(ActionItem.read(action));
					}
				}
				// The item's own action is read from a direct ActionItem child, apart from the
				// ones under Actions.
				if (node.child("ActionItem") != null) {
					item.action = ActionItem.read(node.child("ActionItem"));
				}
			}
			items.add(item);
		}
		// Without a Summary child both summary objects keep their null fields.
		XmlNode summary = root.child("Summary");
		if (summary != null) {
			priceSummary.productTotal = summary.get("ProductTotal");
			priceSummary.shippingCost = summary.get("ShippingCost");
			priceSummary.discountAmount = summary.get("DiscountAmount");
			orderSummary.status = summary.get("Status");
			orderSummary.amount = summary.get("Amount");
		}
	}
}

/*
 * Parses a Coupon element into an OrderItem in one pass through read, which fills every field from
 * the element's children. Code that shows coupons only reads these fields afterwards.
 */
package unnamed;

/**
 * A coupon. In the cart and on the order submit page it is one choice for a seller's order: type 0
 * uses none, type 1 takes "to" off from "from" up. In the coupon list, type 1, 2 or 3 picks its
 * icon, and a non-zero id marks an offer (its id is the offer's log id) to accept or reject.
 */
public final class OrderItem {
	/** What a coupon takes off an order. */
	public static final class Deduction {
		public String amount;
	}

	public int type;
	public int id;
	public boolean selected;
	public Money from;
	public Money to;
	public String title = "";
	/** The validity text, or null. */
	public DisplayText expiry;
	/** Null when the coupon takes nothing off an order's price. */
	public Deduction deduction;
	public boolean hasPeriod;
	/** "yyyy-mm-dd" */
	public String startDate = "";
	public String endDate = "";
	public String amount = "";
	public String unit = "";
	public String usage = "";
	/** What a tap on the coupon opens, or null. */
	public ActionItem action;

	/** Reads a Coupon element of a server answer. */
	public static OrderItem read(XmlNode node) {
		OrderItem item = new OrderItem();
		item.type = node.getInt("Type");
		item.id = node.getInt("ID");
		item.selected = node.getBoolean("Selected");
		item.from = new Money(node.get("From"));
		item.to = new Money(node.get("To"));
		item.title = node.get("Title");
		// An empty Expiry value leaves expiry null, so a null expiry means there is no validity
		// text to show.
		if (node.get("Expiry").length() > 0) {
			item.expiry = new DisplayText(node.get("Expiry"));
		}
		// A Deduction is created only for a non-empty value, which keeps null meaning that nothing
		// comes off the price.
		if (node.get("Deduction").length() > 0) {
			item.deduction = new Deduction();
			item.deduction.amount = node.get("Deduction");
		}
		item.startDate = node.get("StartDate");
		item.endDate = node.get("EndDate");
		// Only StartDate sets hasPeriod and EndDate is never checked, so a start date without an
		// end date still counts as a period.
		item.hasPeriod = item.startDate.length() > 0;
		item.amount = node.get("Amount");
		item.unit = node.get("Unit");
		item.usage = node.get("Usage");
		// Without an ActionItem child, action stays null and a tap on the coupon opens nothing.
		if (node.child("ActionItem") != null) {
			item.action = ActionItem.read(node.child("ActionItem"));
		}
		return item;
	}
}

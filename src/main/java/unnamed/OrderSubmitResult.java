/*
 * Parses the pricing answer in the constructor. Root fields come first, then each Coupon child
 * goes through OrderItem.read into groups. Discount and Extra then go through the shared read
 * helper, and the checkout action comes last.
 */
package unnamed;

import java.util.ArrayList;

import cn.ralrotra.client3483468.view.WeShopOrderSubmitView;

/**
 * The server's price of a buy-now order: the goods, the coupons that the order can use (groups),
 * the coupon applied (discount: how many can be used, and the one taken) and the action that goes
 * on to checkout. extra, the seller's own reduction, is null when there is none.
 */
public final class OrderSubmitResult {
	/** A reduction: how many could apply, and the one that does, or null. */
	public static final class Discount {
		public int count;
		public OrderSubmitCoupon coupon;
	}

	public ActionResult2 status;
	public String title;
	public String price;
	public double goodsTotal;
	public int range;
	public ArrayList<OrderItem> groups = new ArrayList<OrderItem>();
	/**
	 * The constructor replaces this initial value with the result of read, which returns null when
	 * the answer has no Discount element. So discount can be null, just like extra.
	 */
	public Discount discount = new Discount();
	public Discount extra;
	public ActionItem action;

	public OrderSubmitResult(String xmlStr, WeShopOrderSubmitView view) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		title = root.get("Title");
		price = root.get("Price");
		// An empty GoodsTotal gives 0 instead of a NumberFormatException. Any other value that is
		// not a number still throws out of the constructor.
		goodsTotal = root.get("GoodsTotal").length() > 0 ? Double.parseDouble(root.get("GoodsTotal")) : 0;
		range = root.getInt("Range");
		for (XmlNode coupon : root.children("Coupon")) {
			groups.add(OrderItem.read(coupon));
		}
		discount = read(root.child("Discount"), view);
		extra = read(root.child("Extra"), view);
		if (root.child("ActionItem") != null) {
			action = ActionItem.read(root.child("ActionItem"));
		}
	}

	/**
	 * Shared by Discount and Extra. Count is always read, but coupon is set only when Value is
	 * non-empty. For example, Count 3 with no Value gives a Discount with count 3 and a null
	 * coupon.
	 */
	private static Discount read(XmlNode node, WeShopOrderSubmitView view) {
		if (node == null) {
			return null;
		}
		Discount discount = new Discount();
		discount.count = node.getInt("Count");
		if (node.get("Value").length() > 0) {
			discount.coupon = new OrderSubmitCoupon(view);
			discount.coupon.label = node.get("Label");
			discount.coupon.value = node.get("Value");
		}
		return discount;
	}
}

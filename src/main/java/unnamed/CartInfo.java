/*
 * Parses a cart answer once, in the constructor. The no-argument constructor leaves an empty cart
 * with blank ids, zero counts and no sellers.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The server's answer with a cart: its id, the identity a submit must bring back, the goods count,
 * the user's default receiver and the cart's sellers (Seller elements: Line, Info and Coupon children).
 */
public final class CartInfo {
	public ActionResult2 status;
	public String cartId = "";
	public String orderIdentity = "";
	public int count;
	public double goodsTotal;
	/** False while the user has no receiver address. */
	public boolean hasReceiver;
	public ReceiverInfo receiver;
	/** The cart's link, or null. */
	public ActionItem action;
	public ArrayList<XmlNode> sellers = new ArrayList<XmlNode>();

	/** Nothing loaded yet. */
	public CartInfo() {
	}

	public CartInfo(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		cartId = root.get("CartID");
		orderIdentity = root.get("OrderIdentity");
		count = root.getInt("Count");
		// An empty GoodsTotal gives 0; otherwise the text is parsed, so "12.50" gives 12.5. Text
		// that is not a number throws out of the constructor.
		goodsTotal = root.get("GoodsTotal").length() > 0 ? Double.parseDouble(root.get("GoodsTotal")) : 0;
		hasReceiver = root.getBoolean("HasReceiver");
		// Receiver and action stay null when their elements are missing, so callers must check
		// before using them.
		if (root.child("Receiver") != null) {
			receiver = ReceiverInfo.read(root.child("Receiver"));
		}
		if (root.child("ActionItem") != null) {
			action = ActionItem.read(root.child("ActionItem"));
		}
		// Replaces the initial empty list with the Seller elements, kept as raw nodes for the cart
		// code to read.
		sellers = root.children("Seller");
	}
}

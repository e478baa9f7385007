/*
 * Parses the server's XML answer to a coupon draw into its status and, when a Coupon element is
 * present, the drawn coupon; otherwise coupon stays null.
 */
package unnamed;

/** The answer to drawing a coupon with a code: the coupon drawn. */
public final class CouponDrawResponse {
	public ActionResult2 status;
	public OrderItem coupon;

	public CouponDrawResponse(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		if (root.child("Coupon") != null) {
			coupon = OrderItem.read(root.child("Coupon"));
		}
	}
}

/*
 * Parses the pay answer in the constructor, reading each field straight from the root element next
 * to the shared status.
 */
package unnamed;

/**
 * What a payment needs: the order text for the Alipay client (for the bank plug-in, the order id),
 * the key its result is signed with, the amount and the seller to message.
 */
public final class PayResponse {
	public ActionResult2 status;
	public String orderInfo;
	public String signKey;
	public String amount;
	public long toUid;

	public PayResponse(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		orderInfo = root.get("OrderInfo");
		signKey = root.get("SignKey");
		amount = root.get("Amount");
		// An empty ToUID gives 0. A value that is not a number, such as 12a, throws a
		// NumberFormatException out of the constructor.
		toUid = root.get("ToUID").length() > 0 ? Long.parseLong(root.get("ToUID")) : 0;
	}
}

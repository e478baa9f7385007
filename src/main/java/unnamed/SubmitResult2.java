/*
 * Parses the submit answer in its constructor: the status from the root, NeedPay as a boolean, and
 * TIDs and PayTypes kept as raw strings.
 */
package unnamed;

/** The answer to a cart submit: whether the new orders are to be paid, their trade ids and pay types. */
public final class SubmitResult2 {
	public ActionResult2 status;
	public boolean needPay;
	/** The trade ids to pay, "5,6". */
	public String tids;
	public String payTypes;

	public SubmitResult2(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		needPay = root.getBoolean("NeedPay");
		tids = root.get("TIDs");
		payTypes = root.get("PayTypes");
	}
}

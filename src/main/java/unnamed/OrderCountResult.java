/*
 * Parses an order count reply; each count comes from XmlNode.getInt and the field order follows
 * the element number, so Count3 lands in thirdStatusCount.
 */
package unnamed;

/** The current user's number of orders in each of the five order states. */
public final class OrderCountResult {
	public ActionResult2 status;
	public int firstStatusCount;
	public int secondStatusCount;
	public int thirdStatusCount;
	public int fourthStatusCount;
	public int fifthStatusCount;

	/** Reads Count1 to Count5. */
	public OrderCountResult(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		firstStatusCount = root.getInt("Count1");
		secondStatusCount = root.getInt("Count2");
		thirdStatusCount = root.getInt("Count3");
		fourthStatusCount = root.getInt("Count4");
		fifthStatusCount = root.getInt("Count5");
	}
}

/*
 * Parses the pay-check answer in the constructor. The paid flag comes from the root's Paid value,
 * alongside the shared status.
 */
package unnamed;

/** Whether the orders asked about are paid. */
public final class PayCheckResult {
	public ActionResult2 status;
	public boolean paid;

	public PayCheckResult(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		paid = root.getBoolean("Paid");
	}
}

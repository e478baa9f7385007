/*
 * Parses the answer once: the status first, then the cart's goods count from the root's Count
 * attribute.
 */
package unnamed;

/** The answer to an add to the cart: the status and the number of goods now in the cart. */
public final class CartResponse {
	public ActionResult2 status;
	public int count;

	public CartResponse(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		count = root.getInt("Count");
	}
}

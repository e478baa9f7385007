/*
 * Parses a server XML answer once, in its constructor: the action status from the root, then the
 * ReceiverID integer.
 */
package unnamed;

/** The server's answer to a new receiver address (WsReceiverAdd): the id it was given. */
public final class ReceiverAddResult {
	public ActionResult2 result;
	public int receiverId;

	public ReceiverAddResult(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		result = new ActionResult2(root);
		receiverId = root.getInt("ReceiverID");
	}
}

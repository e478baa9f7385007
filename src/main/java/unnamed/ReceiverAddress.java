/*
 * Parses the receiver-address answer in its constructor: the root status, then one ReceiverInfo
 * per Receiver child, in document order.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** The server's answer with the user's receiver addresses. */
public final class ReceiverAddress implements Serializable {
	private static final long serialVersionUID = 1L;

	public ActionResult2 status;
	/** False when the user has no address. */
	public boolean hasData;
	public ArrayList<ReceiverInfo> receivers = new ArrayList<ReceiverInfo>();

	/** No addresses yet. */
	public ReceiverAddress() {
	}

	public ReceiverAddress(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		for (XmlNode receiver : root.children("Receiver")) {
			receivers.add(ReceiverInfo.read(receiver));
		}
		// hasData is derived rather than read: an answer with no Receiver children gives false,
		// and one or more give true.
		hasData = !receivers.isEmpty();
	}
}

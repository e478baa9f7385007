/*
 * Reads the StatusInfo block that every answer carries. The string constructor parses the text and
 * hands the root to the node constructor, which ActionResult and ApiClient call directly on a root
 * they have already parsed.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The status that every server answer carries in its StatusInfo element: success, the message to
 * show, and the actions offered with it.
 */
public final class ActionResult2 implements Serializable {
	private static final long serialVersionUID = 1L;

	public boolean success;
	public String message = "";
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	/** True when the failed request is not worth retrying. */
	public boolean retryDisabled;

	public ActionResult2(String xmlStr) throws Exception {
		this(XmlNode.parse(xmlStr));
	}

	/** Reads the StatusInfo child of an answer's root element. */
	public ActionResult2(XmlNode root) {
		XmlNode status = root.child("StatusInfo");
		// Without a StatusInfo element the result stays unsuccessful, with no actions and
		// retryDisabled false; only the message tells why.
		if (status == null) {
			message = "no status";
			return;
		}
		success = status.getBoolean("Success");
		message = status.get("Message");
		retryDisabled = status.getBoolean("RetryDisabled");
		for (XmlNode item : status.children("ActionItem")) {
			actions.add(ActionItem.read(item));
		}
	}
}

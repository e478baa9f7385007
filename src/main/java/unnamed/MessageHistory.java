/*
 * Parses a message history reply: status, then one Message per Message element in document order,
 * Mine read as a boolean and Time and Text as strings; with none, messages stays an empty list.
 */
package unnamed;

import java.util.ArrayList;

/** The messages between the caller and another user, oldest first. */
public final class MessageHistory {
	/** A message: whether the caller sent it, when, and its text. */
	public static final class Message {
		public boolean mine;
		public String time;
		public String text;
	}

	public ActionResult2 status;
	public ArrayList<Message> messages = new ArrayList<Message>();

	public MessageHistory(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		for (XmlNode node : root.children("Message")) {
			Message message = new Message();
			message.mine = node.getBoolean("Mine");
			message.time = node.get("Time");
			message.text = node.get("Text");
			messages.add(message);
		}
	}
}

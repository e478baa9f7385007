/*
 * Parses a user request's XML answer into its status, an optional ActionItem and the avatar
 * address.
 */
package unnamed;

/** The answer to a user request (a follow, a user's info): its status, the next action and the avatar. */
public final class DetailResponse {
	public ActionResult2 status;
	/** The action that undoes this one; null when the answer has none. */
	public ActionItem data;
	public String avatarUrl;

	public DetailResponse(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		// Without an ActionItem element, data stays null, so callers must check it before use.
		if (root.child("ActionItem") != null) {
			data = ActionItem.read(root.child("ActionItem"));
		}
		avatarUrl = root.get("AvatarUrl");
	}
}

/*
 * Parses a content page answer in the constructor. The ActionItem children keep their document
 * order in actions.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A content page from the server (/content/Show): its title, its html, the actions its
 * "action:N" links open, and the address of the original web page ("" when none).
 */
public final class ContentLoader {
	public ActionResult2 status;
	public String titleText;
	public String html;
	public String orgUrl;
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

	public ContentLoader(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		titleText = root.get("Title");
		html = root.get("Html");
		orgUrl = root.get("OrgURL");
		for (XmlNode item : root.children("ActionItem")) {
			actions.add(ActionItem.read(item));
		}
	}
}

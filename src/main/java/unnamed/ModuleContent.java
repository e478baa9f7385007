/*
 * Parses a module content reply: status, Html, the optional background colour and picture, and
 * every ActionItem in order.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;

/**
 * The content of a module (/module/Content): a web page (html), or items shown on a background
 * colour (0 for none) or picture.
 */
public final class ModuleContent {
	public ActionResult2 status;
	public String html;
	public int backgroundColor;
	public String backgroundImageUrl;
	public ArrayList<ActionItem> items = new ArrayList<ActionItem>();

	public ModuleContent(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		html = root.get("Html");
		// An empty BackgroundColor gives 0; any other text goes to Color.parseColor, as in
		// "#FF0000", which throws on text it cannot read and so aborts the whole parse.
		backgroundColor = root.get("BackgroundColor").length() > 0 ? Color.parseColor(root.get("BackgroundColor")) : 0;
		backgroundImageUrl = root.get("BackgroundImage");
		for (XmlNode item : root.children("ActionItem")) {
			items.add(ActionItem.read(item));
		}
	}
}

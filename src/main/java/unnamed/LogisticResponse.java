/*
 * Parses a logistics reply: status, each ActionItem with its Selected flag, and one track text
 * built from Company, Number and every Track element.
 */
package unnamed;

import java.util.ArrayList;

/** An order's packages (ActionItems that load each one's track) and the track of the package asked for. */
public final class LogisticResponse {
	public ActionResult2 status;
	public ArrayList<ActionItem> packages = new ArrayList<ActionItem>();
	/** The carrier, the number and one line per step, newest first. */
	public String track = "";

	public LogisticResponse(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		for (XmlNode node : root.children("ActionItem")) {
			ActionItem item = ActionItem.read(node);
			item.selected = node.getBoolean("Selected");
			packages.add(item);
		}
		// Company X, Number 7 and one step at time T with text S give "X 7\nT S"; steps keep the
		// order of the elements.
		StringBuilder text = new StringBuilder(root.get("Company")).append(' ').append(root.get("Number"));
		for (XmlNode step : root.children("Track")) {
			text.append('\n').append(step.get("Time")).append(' ').append(step.get("Text"));
		}
		track = text.toString();
	}
}

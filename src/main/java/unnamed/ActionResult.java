/*
 * Builds a form, or a submit result, from a server answer's XML. The root is parsed once, and its
 * StatusInfo becomes the status through ActionResult2. The Field and ActionItem children become
 * the fields and buttons, kept in document order.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A form that the server describes, or its answer to a sent form: the status, the title (null
 * when the answer gives none), how the form is laid out, its fields and its buttons.
 */
public final class ActionResult implements Serializable {
	private static final long serialVersionUID = 1L;

	public ActionResult2 status;
	public String title;
	/** 0: one row per field and a row of buttons; 1: one input whose send button is buttons[0]. */
	public int layoutType;
	public ArrayList<ActionGroup> fields = new ArrayList<ActionGroup>();
	public ArrayList<ActionItem> buttons = new ArrayList<ActionItem>();

	/**
	 * Any exception from XmlNode.parse leaves the constructor, so no half-built result is
	 * returned.
	 */
	public ActionResult(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		// An empty Title is kept as null, so callers test for null rather than for an empty
		// string.
		title = root.get("Title").length() > 0 ? root.get("Title") : null;
		layoutType = root.getInt("LayoutType");
		for (XmlNode field : root.children("Field")) {
			fields.add(ActionGroup.read(field));
		}
		for (XmlNode button : root.children("ActionItem")) {
			buttons.add(ActionItem.read(button));
		}
	}
}

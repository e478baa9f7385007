/*
 * Parses a module page reply: status, Title, ModuleID as an int and CustomFlag; parse errors reach
 * the caller.
 */
package unnamed;

import java.io.Serializable;

/** A module page (at an item's PagePath): its title and the module whose content it shows. */
public final class ModulePage implements Serializable {
	private static final long serialVersionUID = 1L;

	public ActionResult2 status;
	public String title;
	public int moduleId;
	public String customFlag;

	public ModulePage(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		title = root.get("Title");
		moduleId = root.getInt("ModuleID");
		customFlag = root.get("CustomFlag");
	}
}

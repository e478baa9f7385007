/*
 * Parses an upload answer in the constructor. A non-success status throws with the server's
 * message before any picture is read.
 */
package unnamed;

import java.util.ArrayList;

/** The pictures that an upload stored (their ids); a refused upload throws its message. */
public final class PicGroup {
	public final ArrayList<PicInfo> pics = new ArrayList<PicInfo>();

	public PicGroup(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		ActionResult2 status = new ActionResult2(root);
		if (!status.success) {
			throw new Exception(status.message);
		}
		// Each Pic under PicGroup adds one PicInfo holding its ID, in document order.
		for (XmlNode pic : root.child("PicGroup").children("Pic")) {
			PicInfo info = new PicInfo();
			info.id = pic.get("ID");
			pics.add(info);
		}
	}
}

/*
 * Builds the splash advert from its XML node; read never answers null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** The advert on the splash: its icon and, for type 0, the action a tap on it opens. */
public final class AdvInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public int type;
	public String iconUrl = "";
	public ArrayList<ActionItem> items = new ArrayList<ActionItem>();

	public static AdvInfo read(XmlNode node) {
		AdvInfo info = new AdvInfo();
		// A missing node yields type 0 with an empty icon and no items.
		if (node != null) {
			info.type = node.getInt("Type");
			info.iconUrl = node.get("IconUrl");
			for (XmlNode item : node.children("ActionItem")) {
				info.items.add(ActionItem.read(item));
			}
		}
		return info;
	}
}

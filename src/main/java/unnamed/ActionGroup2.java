/*
 * read takes ID and Title, then runs ActionItem.read on each "ActionItem" child.
 * ActionGroupLoadTask uses the number of items to choose between opening one action and opening
 * tabs.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A group of actions on the home; a group of several opens as tabs. */
public final class ActionGroup2 implements Serializable {
	private static final long serialVersionUID = 1L;

	public int id;
	public String title = "";
	public ArrayList<ActionItem> items = new ArrayList<ActionItem>();

	public static ActionGroup2 read(XmlNode node) {
		ActionGroup2 group = new ActionGroup2();
		group.id = node.getInt("ID");
		group.title = node.get("Title");
		// Order is kept, so the first child is the item opened first.
		for (XmlNode item : node.children("ActionItem")) {
			group.items.add(ActionItem.read(item));
		}
		return group;
	}
}

/*
 * Parses an Item element into a Serializable item. imageUrls and actionItem start non-null, so an
 * Item without Image or ActionItem children still gives an empty list and a default action.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A goods or link item that a page lists: its pictures, title, price and the action it opens. */
public final class PersonalCenterItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public ArrayList<String> imageUrls = new ArrayList<String>();
	public String title;
	/** Null when the item has no price. */
	public ItemPrice price;
	/**
	 * Replaced only when read finds an ActionItem child, so an item's action is never null.
	 */
	public ActionItem actionItem = new ActionItem();

	/** Reads an Item element: Title, Price, its Image children (Url) and its ActionItem. */
	public static PersonalCenterItem read(XmlNode node) {
		PersonalCenterItem item = new PersonalCenterItem();
		for (XmlNode image : node.children("Image")) {
			item.imageUrls.add(image.get("Url"));
		}
		item.title = node.get("Title");
		if (node.get("Price").length() > 0) {
			item.price = new ItemPrice(node.get("Price"));
		}
		if (node.child("ActionItem") != null) {
			item.actionItem = ActionItem.read(node.child("ActionItem"));
		}
		return item;
	}
}

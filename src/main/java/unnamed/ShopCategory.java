/*
 * A serializable category read from XML by read, with its sub-categories built inline from nested
 * Category children rather than by a reader of their own.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A goods category of a shop, with its sub-categories (none: it is chosen itself). */
public final class ShopCategory implements Serializable {
	private static final long serialVersionUID = 1L;

	public int id;
	public String name;
	public ArrayList<ShopSubCategory> children = new ArrayList<ShopSubCategory>();

	/** Reads a Category element (ID, Name) and its Category children. */
	public static ShopCategory read(XmlNode node) {
		ShopCategory category = new ShopCategory();
		category.id = node.getInt("ID");
		category.name = node.get("Name");
		// Only direct Category children become sub-categories, and only their ID and Name; deeper
		// nesting is not read.
		for (XmlNode child : node.children("Category")) {
			ShopSubCategory sub = new ShopSubCategory();
			sub.id = child.getInt("ID");
			sub.name = child.get("Name");
			category.children.add(sub);
		}
		return category;
	}
}

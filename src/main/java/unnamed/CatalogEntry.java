/*
 * Read copies an element's Title and Value attributes into a new entry. The fixed serialVersionUID
 * keeps serialized entries readable while the fields stay compatible.
 */
package unnamed;

import java.io.Serializable;

/** One option of a list or a group of checkboxes: the text shown and the value sent. */
public final class CatalogEntry implements Serializable {
	private static final long serialVersionUID = 1L;

	public String title = "";
	public String value = "";

	static CatalogEntry read(XmlNode node) {
		CatalogEntry entry = new CatalogEntry();
		entry.title = node.get("Title");
		entry.value = node.get("Value");
		return entry;
	}
}

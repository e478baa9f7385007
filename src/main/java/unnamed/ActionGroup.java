/*
 * read builds one field from an XmlNode. It takes each text value by name and Type as an int, and
 * reads each "Entry" child with CatalogEntry.read in document order. The class is Serializable
 * with a fixed version id.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One field of a form: the name its value is sent under, its label, its type (ActionView's
 * field types), its picture or catalog, the field whose choice fills its list, and its options.
 */
public final class ActionGroup implements Serializable {
	/**
	 * A fixed id keeps earlier serialized forms readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	public String name = "";
	public String title = "";
	public int type;
	public String sourceId = "";
	public String catalogId = "";
	/** The name of the list whose choice decides this list's options; "" when none. */
	public String parent = "";
	public String value = "";
	public ArrayList<CatalogEntry> options = new ArrayList<CatalogEntry>();

	public static ActionGroup read(XmlNode node) {
		ActionGroup group = new ActionGroup();
		// The "" defaults above last only until read replaces them with whatever node.get returns.
		group.name = node.get("Name");
		group.title = node.get("Title");
		group.type = node.getInt("Type");
		group.sourceId = node.get("SourceID");
		group.catalogId = node.get("CatalogID");
		group.parent = node.get("Parent");
		group.value = node.get("Value");
		// Entries are appended in document order; with no "Entry" children the list stays empty.
		for (XmlNode entry : node.children("Entry")) {
			group.options.add(CatalogEntry.read(entry));
		}
		return group;
	}
}

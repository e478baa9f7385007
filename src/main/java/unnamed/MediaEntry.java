/*
 * Holds one content list entry; read writes into an entry passed in, so a subclass instance can be
 * filled the same way.
 */
package unnamed;

/** An entry of a content list: its title, summary, picture and the action it opens. */
public class MediaEntry {
	public String id;
	public String title;
	public String summary;
	/** Empty when the entry has no picture. */
	public String imageUrl;
	/**
	 * Starts as a blank ActionItem, so action is not null even without an ActionItem child.
	 */
	public ActionItem action = new ActionItem();

	/** Fills entry from a MediaEntry or TextEntry element (ID, Title, Summary, ImageUrl, ActionItem). */
	static MediaEntry read(XmlNode node, MediaEntry entry) {
		entry.id = node.get("ID");
		entry.title = node.get("Title");
		entry.summary = node.get("Summary");
		entry.imageUrl = node.get("ImageUrl");
		// Replaced only when the child exists; otherwise the action already there stays.
		if (node.child("ActionItem") != null) {
			entry.action = ActionItem.read(node.child("ActionItem"));
		}
		return entry;
	}
}

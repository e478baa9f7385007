/*
 * One parser serves several list screens. Each kind of child fills its own list, and the lists for
 * kinds absent from the answer stay empty.
 */
package unnamed;

import java.util.ArrayList;

/** A page of a content list: its media or text entries, or its items, and where the page stands. */
public final class ContentListResult {
	public ActionResult2 result;
	public ArrayList<MediaEntry> mediaEntries = new ArrayList<MediaEntry>();
	public ArrayList<TextEntry> textEntries = new ArrayList<TextEntry>();
	public ArrayList<PersonalCenterItem> items = new ArrayList<PersonalCenterItem>();
	/** Null when the answer has none. */
	public PageInfo pageInfo;

	/** Reads the MediaEntry, TextEntry and Item children and PageInfo. */
	public ContentListResult(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		result = new ActionResult2(root);
		for (XmlNode node : root.children("MediaEntry")) {
			mediaEntries.add(MediaEntry.read(node, new MediaEntry()));
		}
		for (XmlNode node : root.children("TextEntry")) {
			// A fresh TextEntry is passed in for MediaEntry.read to fill. The cast back relies on
			// read returning the instance it was given.
			textEntries.add((TextEntry) MediaEntry.read(node, new TextEntry()));
		}
		for (XmlNode node : root.children("Item")) {
			items.add(PersonalCenterItem.read(node));
		}
		pageInfo = PageInfo.read(root.child("PageInfo"));
	}
}

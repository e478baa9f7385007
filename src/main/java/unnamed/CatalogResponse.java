/*
 * Parses one catalog answer: the status from the root, then one CatalogEntry per Entry child in
 * document order. With no Entry children the list stays empty.
 */
package unnamed;

import java.util.ArrayList;

/** The options of a catalog for a chosen value (/action/Catalog). */
public final class CatalogResponse {
	public ActionResult2 status;
	public ArrayList<CatalogEntry> entries = new ArrayList<CatalogEntry>();

	public CatalogResponse(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		for (XmlNode entry : root.children("Entry")) {
			entries.add(CatalogEntry.read(entry));
		}
	}
}

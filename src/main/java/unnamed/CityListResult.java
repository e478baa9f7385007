/*
 * Parses one answer into its status and the City children, which keep document order.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** The server's answer for the regions under one region (ApiClient.getCityList). */
public final class CityListResult implements Serializable {
	private static final long serialVersionUID = 1L;

	public ActionResult2 status;
	/** False when the region has none under it. */
	public boolean hasChildren;
	public ArrayList<CityItem> cities = new ArrayList<CityItem>();

	public CityListResult(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		for (XmlNode city : root.children("City")) {
			cities.add(CityItem.read(city));
		}
		// Derived from the parsed list, not read from the answer, so an answer with no City
		// elements gives false.
		hasChildren = !cities.isEmpty();
	}
}

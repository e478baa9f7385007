/*
 * Parses the wsdistricts XML answer: the status, then each District element read as a CityItem in
 * document order; an answer with no District gives an empty list.
 */
package unnamed;

import java.util.ArrayList;

/** The server's answer for the districts of a city (wsdistricts), where the shops around are. */
public final class DistrictResult {
	public ActionResult2 status;
	public ArrayList<CityItem> districts = new ArrayList<CityItem>();

	public DistrictResult(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		for (XmlNode district : root.children("District")) {
			districts.add(CityItem.read(district));
		}
	}
}

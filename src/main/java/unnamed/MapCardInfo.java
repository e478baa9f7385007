/*
 * Parses a place card reply: status from the root, then Name, Location, Email, Zip and Phone as
 * plain, unchecked text; parse errors reach the caller.
 */
package unnamed;

/** A place's card: its name, position ("lat,lon"), email, zip code and phone. */
public final class MapCardInfo {
	public ActionResult2 status;
	public String name;
	public String location;
	public String email;
	public String zip;
	public String phone;

	public MapCardInfo(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		name = root.get("Name");
		location = root.get("Location");
		email = root.get("Email");
		zip = root.get("Zip");
		phone = root.get("Phone");
	}
}

/*
 * Parses the login reply: status from the root, then LoginStr and UserName; parse errors reach the
 * caller.
 */
package unnamed;

/** The answer to a login: its status, the login token and the user's name. */
public final class LoginResponse {
	public ActionResult2 status;
	public String token;
	public String userInfo;

	public LoginResponse(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		token = root.get("LoginStr");
		userInfo = root.get("UserName");
	}
}

/*
 * Parses the registration answer in its constructor: the status from the root, then LoginStr,
 * UserName and Password as plain strings.
 */
package unnamed;

/** The answer to the device registration: the new account and its login token. */
final class RegisterResult {
	ActionResult2 status;
	String loginStr;
	String username;
	String password;

	RegisterResult(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		loginStr = root.get("LoginStr");
		username = root.get("UserName");
		password = root.get("Password");
	}
}

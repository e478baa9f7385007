/*
 * Parses the update answer in its constructor: the status from the root, then NewVersion,
 * UpdateInfo and DownloadUrl as plain strings, with no checks.
 */
package unnamed;

/** The answer to the update check: the newest version, what it brings and where to get it. */
final class UpdateResponse {
	ActionResult2 status;
	String newVersion;
	String updateInfo;
	String downloadUrl;

	UpdateResponse(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		newVersion = root.get("NewVersion");
		updateInfo = root.get("UpdateInfo");
		downloadUrl = root.get("DownloadUrl");
	}
}

/*
 * Parses the answer in its constructor; comment stays null unless the root has a Comment child,
 * which CommentItem.read then parses.
 */
package unnamed;

/** The answer to a sent comment or evaluation: the status and the comment as the server keeps it. */
public final class SubmitResult {
	public ActionResult2 status;
	public CommentItem comment;

	public SubmitResult(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		if (root.child("Comment") != null) {
			comment = CommentItem.read(root.child("Comment"));
		}
	}
}

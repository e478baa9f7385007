/*
 * Parses one answer into its status, its page info and one CommentItem per Comment child, in
 * document order.
 */
package unnamed;

import java.util.ArrayList;

/** A page of comments: the status, the comments and where the page stands. */
public final class CommentPage {
	public ActionResult2 status;
	public ArrayList<CommentItem> comments = new ArrayList<CommentItem>();
	public PageInfo pageInfo;

	public CommentPage(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		pageInfo = PageInfo.read(root.child("PageInfo"));
		for (XmlNode comment : root.children("Comment")) {
			comments.add(CommentItem.read(comment));
		}
	}
}

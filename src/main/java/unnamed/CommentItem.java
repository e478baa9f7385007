/*
 * Plain comment data plus read, which maps one Comment element's attributes and Image children
 * onto a new instance.
 */
package unnamed;

import java.util.ArrayList;

/** One comment on a goods: its writer, time, text, pictures and level, and whether the caller may remove it. */
public final class CommentItem {
	public long commentId;
	public long userId;
	/** The user that a reply to this comment goes to. */
	public long replyTargetId;
	public String userName = "";
	public String avatarUrl = "";
	public String time = "";
	public String content = "";
	public int level;
	public int approveCount;
	public ArrayList<ImageInfo> images = new ArrayList<ImageInfo>();
	public boolean removable;

	/** Reads a Comment element of a server answer. */
	public static CommentItem read(XmlNode node) {
		CommentItem item = new CommentItem();
		// Prefixing "0" keeps the text a valid number when the attribute is empty, which gives 0.
		// Real ids are unchanged: "42" becomes "042", which parses to 42.
		item.commentId = Long.parseLong("0" + node.get("ID"));
		item.userId = Long.parseLong("0" + node.get("UserID"));
		item.replyTargetId = Long.parseLong("0" + node.get("ReplyTargetID"));
		item.userName = node.get("UserName");
		item.avatarUrl = node.get("AvatarUrl");
		item.time = node.get("Time");
		item.content = node.get("Content");
		item.level = node.getInt("Level");
		item.approveCount = node.getInt("ApproveCount");
		item.removable = node.getBoolean("Removable");
		// Only each image's Url is kept. Pictures keep document order, and a comment without Image
		// children has an empty list.
		for (XmlNode image : node.children("Image")) {
			ImageInfo info = new ImageInfo();
			info.url = image.get("Url");
			item.images.add(info);
		}
		return item;
	}
}

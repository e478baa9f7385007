package standin;

import org.w3c.dom.Element;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The comments group's paths: the comments of a goods (all, only pictures, only the caller's),
 * posting, deleting and approving them, picture uploads, finishing an order with text and
 * pictures, and the messages between two users. Seeded from data/comments.xml.
 */
public final class CommentsRoutes {
	/** A comment on a goods; a reply names the user it answers. */
	public static final class Comment {
		public long id;
		public long itemId;
		public String userId;
		public String userName;
		public String avatarUrl;
		public String time;
		public String content;
		public int level;
		public int approveCount;
		public long replyUserId;
		public final ArrayList<String> images = new ArrayList<String>();
	}

	/** A message from one user to another. */
	public static final class Message {
		public final String from;
		public final String to;
		public final String time;
		public final String text;

		Message(String from, String to, String time, String text) {
			this.from = from;
			this.to = to;
			this.time = time;
			this.text = text;
		}
	}

	private final StandInServer server;
	/** Newest first. */
	public final ArrayList<Comment> comments = new ArrayList<Comment>();
	/** "user:comment" pairs of approvals. */
	private final HashSet<String> approvals = new HashSet<String>();
	/** The uploaded pictures by id. */
	public final ArrayList<byte[]> uploads = new ArrayList<byte[]>();
	/** The finished orders by OID: the text and the picture ids they were finished with. */
	public final HashMap<String, String[]> finishedOrders = new HashMap<String, String[]>();
	public final ArrayList<Message> messages = new ArrayList<Message>();
	private long nextId;

	private CommentsRoutes(StandInServer server) throws Exception {
		this.server = server;
		Element data = State.load(new File(server.dataDir, "comments.xml")).getDocumentElement();
		for (Element e : State.children(data, "Comment")) {
			Comment c = new Comment();
			c.id = Long.parseLong(e.getAttribute("ID"));
			c.itemId = Long.parseLong(e.getAttribute("ItemID"));
			c.userId = e.getAttribute("UserID");
			c.userName = e.getAttribute("UserName");
			c.avatarUrl = e.getAttribute("AvatarUrl");
			c.time = e.getAttribute("Time");
			c.content = e.getAttribute("Content");
			c.level = Integer.parseInt(e.getAttribute("Level"));
			c.approveCount = Integer.parseInt(e.getAttribute("ApproveCount"));
			for (Element image : State.children(e, "Image")) {
				c.images.add(image.getAttribute("Url"));
			}
			comments.add(c);
			nextId = Math.max(nextId, c.id);
		}
		for (Element e : State.children(data, "Message")) {
			messages.add(new Message(e.getAttribute("From"), e.getAttribute("To"), e.getAttribute("Time"), e.getAttribute("Text")));
		}
	}


	static CommentsRoutes register(StandInServer server) throws Exception {
		final CommentsRoutes routes = new CommentsRoutes(server);
		server.route("/weshop/item/WsCommentList", request -> routes.list(request, false));
		server.route("/weshop/item/WsPicCommentList", request -> routes.list(request, true));
		server.route("/weshop/item/WsCommentAdd", routes::add);
		server.route("/weshop/item/WsCommentDelete", routes::delete);
		server.route("/weshop/item/WsCommentApproval", routes::approve);
		server.route("/api/PicUpload", routes::upload);
		server.route("/upload/", routes::picture);
		server.route("/weshop/order/WsOrderFinish", routes::finishOrder);
		server.route("/weshop/user/WsMessageList", routes::messageList);
		server.route("/weshop/user/WsMessageSend", routes::sendMessage);
		return routes;
	}

	/** The comments of a goods as answered to the caller, newest first; only those with pictures, or only the caller's. */
	synchronized ArrayList<Xml> comments(Request request, long itemId, boolean pictures) {
		String me = server.personal.me(request);
		ArrayList<Xml> list = new ArrayList<Xml>();
		for (Comment c : comments) {
			if (c.itemId == itemId && (!pictures || !c.images.isEmpty()) && (!request.get("self").equals("1") || c.userId.equals(me))) {
				list.add(xml(c, me));
			}
		}
		return list;
	}

	private static Xml xml(Comment c, String me) {
		Xml xml = new Xml("Comment").attr("ID", c.id).attr("UserID", c.userId).attr("UserName", c.userName)
				.attr("AvatarUrl", c.avatarUrl).attr("Time", c.time).attr("Content", c.content).attr("Level", c.level)
				.attr("ApproveCount", c.approveCount).attr("ReplyTargetID", c.userId).attr("Removable", c.userId.equals(me) ? 1 : 0);
		for (String url : c.images) {
			xml.add(new Xml("Image").attr("Url", url));
		}
		return xml;
	}

	/** A page (PageIndex, PageSize) of the comments of ItemID; only the caller's (self=1) needs a login. */
	private Object list(Request request, boolean pictures) {
		if (request.get("self").equals("1") && server.personal.me(request) == null) {
			return Xml.answer(false, "请先登录").toString();
		}
		ArrayList<Xml> all = comments(request, Long.parseLong("0" + request.get("ItemID")), pictures);
		int size = Math.max(1, request.getInt("PageSize", 20));
		int index = Math.max(1, request.getInt("PageIndex", 1));
		int pages = Math.max(1, (all.size() + size - 1) / size);
		Xml answer = Xml.answer(true, "").add(new Xml("PageInfo").attr("PageIndex", index).attr("PageCount", pages)
				.attr("RecordCount", all.size()));
		for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
			answer.add(all.get(i));
		}
		return answer.toString();
	}

	/** Posts Msg on ItemID (an order's itemid when 0) as the caller, with the uploaded pictures PicIds, as a reply to ReplyUserID. */
	private synchronized Object add(Request request) {
		String me = server.personal.me(request);
		if (me == null) {
			return Xml.answer(false, "请先登录").toString();
		}
		if (request.get("Msg").trim().length() == 0) {
			return Xml.answer(false, "请输入评论内容").toString();
		}
		Comment c = new Comment();
		c.id = ++nextId;
		c.itemId = request.getInt("ItemID", 0) > 0 ? request.getInt("ItemID", 0) : request.getInt("itemid", 0);
		c.userId = me;
		c.userName = request.user.name;
		c.avatarUrl = "/pic/avatar_" + me + ".png";
		c.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		c.content = request.get("Msg");
		c.replyUserId = request.getInt("ReplyUserID", 0);
		for (String id : request.get("PicIds").split(",")) {
			if (id.length() > 0) {
				c.images.add("/upload/" + id);
			}
		}
		comments.add(0, c);
		return Xml.answer(true, "评论成功").add(xml(c, me)).toString();
	}

	/** Deletes the caller's comment commentId. */
	private synchronized Object delete(Request request) {
		Comment c = find(request.get("commentId"));
		if (c == null) {
			return Xml.answer(false, "评论不存在").toString();
		}
		if (!c.userId.equals(server.personal.me(request))) {
			return Xml.answer(false, "只能删除自己的评论").toString();
		}
		comments.remove(c);
		return Xml.answer(true, "已删除").toString();
	}

	/** The caller approves comment commentId, once. */
	private synchronized Object approve(Request request) {
		Comment c = find(request.get("commentId"));
		String me = server.personal.me(request);
		if (me == null || c == null) {
			return Xml.answer(false, me == null ? "请先登录" : "评论不存在").toString();
		}
		if (!approvals.add(me + ":" + c.id)) {
			return Xml.answer(false, "您已经赞过了").toString();
		}
		c.approveCount++;
		return Xml.answer(true, "谢谢您的赞").toString();
	}

	private Comment find(String id) {
		for (Comment c : comments) {
			if (String.valueOf(c.id).equals(id)) {
				return c;
			}
		}
		return null;
	}

	/** Keeps each picture of a multipart upload; answers their ids. */
	private synchronized Object upload(Request request) throws Exception {
		if (server.personal.me(request) == null) {
			return Xml.answer(false, "请先登录").toString();
		}
		String body = new String(request.body, "ISO-8859-1");
		String boundary = body.substring(0, Math.max(0, body.indexOf("\r\n")));
		int before = uploads.size();
		Xml group = new Xml("PicGroup");
		for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
			int start = part.indexOf("\r\n\r\n");
			if (start >= 0 && part.contains("filename=")) {
				uploads.add(Arrays.copyOfRange(part.getBytes("ISO-8859-1"), start + 4, part.length() - 2));
				group.add(new Xml("Pic").attr("ID", uploads.size()).attr("Url", "/upload/" + uploads.size()));
			}
		}
		if (uploads.size() == before) {
			return Xml.answer(false, "没有图片").toString();
		}
		return Xml.answer(true, "").add(group).toString();
	}

	/** An uploaded picture. */
	private synchronized Object picture(Request request) throws Exception {
		int id = Integer.parseInt(request.path.substring("/upload/".length()));
		return id >= 1 && id <= uploads.size() ? uploads.get(id - 1) : StartRoutes.picture(request);
	}

	/** Finishes the caller's order OID with the text msg and the pictures PicIds. */
	private synchronized Object finishOrder(Request request) {
		if (server.personal.me(request) == null) {
			return Xml.answer(false, "请先登录").toString();
		}
		if (request.get("OID").length() == 0) {
			return Xml.answer(false, "订单不存在").toString();
		}
		if (finishedOrders.containsKey(request.get("OID"))) {
			return Xml.answer(false, "订单已经完成").toString();
		}
		finishedOrders.put(request.get("OID"), new String[] { request.get("msg"), request.get("PicIds") });
		return Xml.answer(true, "订单已完成").toString();
	}

	/** The messages between the caller and toUID, oldest first. */
	private synchronized Object messageList(Request request) {
		String me = server.personal.me(request);
		if (me == null) {
			return Xml.answer(false, "请先登录").toString();
		}
		String other = request.get("toUID");
		Xml answer = Xml.answer(true, "");
		for (Message m : messages) {
			if (m.from.equals(me) && m.to.equals(other) || m.from.equals(other) && m.to.equals(me)) {
				answer.add(new Xml("Message").attr("Mine", m.from.equals(me) ? 1 : 0).attr("Time", m.time).attr("Text", m.text));
			}
		}
		return answer.toString();
	}

	/** Sends Msg from the caller to toUID. */
	private synchronized Object sendMessage(Request request) {
		String me = server.personal.me(request);
		if (me == null || request.get("toUID").length() == 0) {
			return Xml.answer(false, me == null ? "请先登录" : "没有收信人").toString();
		}
		if (request.get("Msg").trim().length() == 0) {
			return Xml.answer(false, "请输入内容").toString();
		}
		messages.add(new Message(me, request.get("toUID"), new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), request.get("Msg")));
		return Xml.answer(true, "已发送").toString();
	}
}

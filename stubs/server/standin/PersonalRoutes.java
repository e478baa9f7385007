package standin;

import org.w3c.dom.Element;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The personal group's paths: users' homepages and follows, a user's info, friends' dynamics,
 * and the phone login (a code per phone; with no SMS the code is printed to the
 * log). Users with a page are seeded from data/personal.xml; a device account that logged in by
 * phone acts as the user of that phone.
 */
public final class PersonalRoutes {
	private final SecureRandom random = new SecureRandom();
	private final Element data;
	/** Users with a page, by id. */
	private final HashMap<String, Element> users = new HashMap<String, Element>();
	/** "follower:followed" pairs of user ids. */
	public final HashSet<String> follows = new HashSet<String>();
	/** The code last sent to each phone. */
	public final HashMap<String, String> codes = new HashMap<String, String>();
	/** Device login token to the id of the user it logged in as by phone. */
	public final HashMap<String, String> sessions = new HashMap<String, String>();

	private PersonalRoutes(StandInServer server) throws Exception {
		data = State.load(new File(server.dataDir, "personal.xml")).getDocumentElement();
		for (Element user : State.children(data, "User")) {
			users.put(user.getAttribute("ID"), user);
		}
	}


	static PersonalRoutes register(StandInServer server) throws Exception {
		final PersonalRoutes routes = new PersonalRoutes(server);
		server.route("/weshop/user/WsHomePage", routes::homePage);
		server.route("/weshop/user/WsFollow", routes::follow);
		server.route("/weshop/user/WsUserInfo", routes::userInfo);
		server.route("/weshop/user/WsFriendDynamic", routes::friendDynamic);
		server.route("/weshop/login/WsUserLoginSendPhoneCode", routes::sendCode);
		server.route("/weshop/login/WsUserLoginByPhone", routes::loginByPhone);
		server.route("/weshop/login/Terms", routes::terms);
		return routes;
	}

	/** The caller's user id: the phone login's user, else the device account's; null without a login. */
	String me(Request request) {
		if (request.user == null) {
			return null;
		}
		String id = sessions.get(request.user.token);
		return id != null ? id : String.valueOf(request.user.id);
	}

	/** The user that hpUid names, else the caller. */
	private String target(Request request) {
		return request.get("hpUid").length() > 0 ? request.get("hpUid") : me(request);
	}

	/** A page of a user's links (no kid) or entries of one kid, with the header's follow state. */
	private synchronized Object homePage(Request request) throws Exception {
		String uid = target(request);
		if (uid == null) {
			return Xml.answer(false, "请先登录").toString();
		}
		Element user = users.get(uid);
		ArrayList<Element> all = new ArrayList<Element>();
		if (user != null) {
			String kid = request.get("kid");
			if (kid.length() == 0) {
				all = State.children(user, "Item");
			} else {
				for (Element entry : State.children(user, "Entry")) {
					if (entry.getAttribute("Kid").equals(kid)) {
						all.add(entry);
					}
				}
			}
		}
		Element answer = page(all, request, uid);
		boolean followed = follows.contains(me(request) + ":" + uid);
		Element stats = data.getOwnerDocument().createElement("Stats");
		stats.setAttribute("Followed", followed ? "1" : "0");
		stats.setAttribute("FollowerCount", String.valueOf(followerCount(uid)));
		stats.appendChild(followAction(uid, !followed));
		answer.appendChild(stats);
		return State.withStatus(answer);
	}

	/** Follows (Follow=1) or leaves (Follow=0) the user hpUid; the answer holds the action back. */
	private synchronized Object follow(Request request) throws Exception {
		String me = me(request);
		String uid = request.get("hpUid");
		if (me == null || uid.length() == 0) {
			return Xml.answer(false, "请先登录").toString();
		}
		boolean follow = request.get("Follow").equals("1");
		if (follow) {
			follows.add(me + ":" + uid);
		} else {
			follows.remove(me + ":" + uid);
		}
		Element answer = data.getOwnerDocument().createElement("Result");
		answer.appendChild(followAction(uid, !follow));
		return State.withStatus(answer);
	}

	/** A user's avatar (hpUid, else the caller) and, when they keep one, their shop. */
	private synchronized Object userInfo(Request request) throws Exception {
		String uid = target(request);
		if (uid == null) {
			return Xml.answer(false, "请先登录").toString();
		}
		Element user = users.get(uid);
		Element answer = data.getOwnerDocument().createElement("Result");
		answer.setAttribute("UserID", uid);
		answer.setAttribute("AvatarUrl", user != null ? user.getAttribute("AvatarUrl") : "/pic/avatar_" + uid + ".png");
		for (Element shop : State.children(user, "ShopInfo")) {
			answer.appendChild(shop.cloneNode(true));
		}
		return State.withStatus(answer);
	}

	/** A page of the posts (kid 3) of the users the caller follows. */
	private synchronized Object friendDynamic(Request request) throws Exception {
		String me = me(request);
		if (me == null) {
			return Xml.answer(false, "请先登录").toString();
		}
		ArrayList<Element> posts = new ArrayList<Element>();
		for (String pair : follows) {
			if (pair.startsWith(me + ":")) {
				for (Element entry : State.children(users.get(pair.substring(me.length() + 1)), "Entry")) {
					if (entry.getAttribute("Kid").equals("3")) {
						posts.add(entry);
					}
				}
			}
		}
		return State.withStatus(page(posts, request, me));
	}

	/** Makes and keeps a code for an 11-digit phone; it goes to the log in place of an SMS. */
	private synchronized Object sendCode(Request request) {
		String phone = request.get("phone");
		if (!phone.matches("\\d{11}")) {
			return Xml.answer(false, "手机号码格式不正确").toString();
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		System.out.println("stand-in: code for " + phone + " is " + code);
		return Xml.answer(true, "验证码已发送").toString();
	}

	/** The phone's last code logs the device account in as the user of that phone. */
	private synchronized Object loginByPhone(Request request) {
		String phone = request.get("phone");
		if (request.user == null) {
			return Xml.answer(false, "请先注册").toString();
		}
		if (!codes.containsKey(phone) || !codes.get(phone).equals(request.get("code"))) {
			return Xml.answer(false, "验证码错误").toString();
		}
		codes.remove(phone);
		String uid = String.valueOf(request.user.id);
		String name = request.user.name;
		for (Element user : users.values()) {
			if (user.getAttribute("Phone").equals(phone)) {
				uid = user.getAttribute("ID");
				name = user.getAttribute("Name");
			}
		}
		sessions.put(request.user.token, uid);
		return Xml.answer(true, "登录成功").attr("LoginStr", request.user.token).attr("UserName", name).toString();
	}

	/** The page of the terms with that ID. */
	private Object terms(Request request) {
		for (Element terms : State.children(data, "Terms")) {
			if (terms.getAttribute("ID").equals(request.get("ID"))) {
				return "<html><body><h1>" + Xml.escape(terms.getAttribute("Title")) + "</h1><p>"
						+ Xml.escape(terms.getTextContent().trim()) + "</p></body></html>";
			}
		}
		return "<html><body><p>没有这个页面</p></body></html>";
	}

	private int followerCount(String uid) {
		Element user = users.get(uid);
		int count = user != null && user.getAttribute("Followers").length() > 0 ? Integer.parseInt(user.getAttribute("Followers")) : 0;
		for (String pair : follows) {
			if (pair.endsWith(":" + uid)) {
				count++;
			}
		}
		return count;
	}

	/** The action that follows (or leaves) the user uid. */
	private Element followAction(String uid, boolean follow) {
		Element action = data.getOwnerDocument().createElement("ActionItem");
		action.setAttribute("Title", follow ? "关注" : "取消关注");
		action.setAttribute("ActionParam", "&hpUid=" + uid + "&Follow=" + (follow ? "1" : "0"));
		return action;
	}

	/**
	 * The page PageIndex of PageSize of items, with its PageInfo (one page at least); each entry
	 * carries its user.
	 */
	private Element page(ArrayList<Element> all, Request request, String uid) {
		int size = Math.max(1, request.getInt("PageSize", 20));
		int index = Math.max(1, request.getInt("PageIndex", 1));
		Element answer = data.getOwnerDocument().createElement("Result");
		answer.setAttribute("UserID", uid);
		Element info = data.getOwnerDocument().createElement("PageInfo");
		info.setAttribute("RecordCount", String.valueOf(all.size()));
		info.setAttribute("PageCount", String.valueOf(Math.max(1, (all.size() + size - 1) / size)));
		answer.appendChild(info);
		for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
			Element item = (Element) all.get(i).cloneNode(true);
			if (item.getNodeName().equals("Entry")) {
				Element owner = (Element) all.get(i).getParentNode();
				Element user = data.getOwnerDocument().createElement("User");
				user.setAttribute("Name", owner.getAttribute("Name"));
				user.setAttribute("AvatarUrl", owner.getAttribute("AvatarUrl"));
				item.insertBefore(user, item.getFirstChild());
			}
			answer.appendChild(item);
		}
		return answer;
	}
}

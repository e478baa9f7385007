package standin;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * The coupons group's paths: each user's coupons (offered from data/coupons.xml's Wallet, then
 * accepted or rejected, drawn with a code, used by orders), a page at a time.
 */
final class CouponsRoutes {
	static final class Coupon {
		int id;
		int userId;
		/** The seed's Coupon element: Type, Title, SellerID, From, Amount, Start, End, Usage. */
		Element seed;
		boolean offered;
		boolean used;

		String get(String name) {
			return seed.getAttribute(name);
		}

		double number(String name) {
			return State.number(seed, name);
		}
	}

	private final Element data;
	private final ArrayList<Coupon> coupons = new ArrayList<Coupon>();
	/** The users whose wallets are made, and "user:code" for each code drawn. */
	private final HashSet<String> given = new HashSet<String>();
	private int lastId;

	private CouponsRoutes(Element data) {
		this.data = data;
	}

	static CouponsRoutes register(StandInServer server) throws Exception {
		CouponsRoutes book = new CouponsRoutes(State.load(new File(server.dataDir, "coupons.xml")).getDocumentElement());
		server.route("/weshop/coupon/wsusercouponlist", request -> book.list(request));
		server.route("/weshop/coupon/WsAcceptCoupon", request -> book.answerOffer(request, true));
		server.route("/weshop/coupon/WsRejectCoupon", request -> book.answerOffer(request, false));
		server.route("/weshop/coupon/WsDrawCoupon", request -> book.draw(request));
		return book;
	}

	/** The user's coupons; at first, the offers of data/coupons.xml's Wallet. */
	synchronized ArrayList<Coupon> of(int userId) {
		if (given.add(String.valueOf(userId))) {
			NodeList wallet = ((Element) data.getElementsByTagName("Wallet").item(0)).getElementsByTagName("Coupon");
			for (int i = 0; i < wallet.getLength(); i++) {
				Element seed = (Element) wallet.item(i);
				for (int n = 0; n < Math.max(1, Integer.parseInt("0" + seed.getAttribute("Count"))); n++) {
					give(userId, seed).offered = true;
				}
			}
		}
		ArrayList<Coupon> mine = new ArrayList<Coupon>();
		for (Coupon coupon : coupons) {
			if (coupon.userId == userId) {
				mine.add(coupon);
			}
		}
		return mine;
	}

	private Coupon give(int userId, Element seed) {
		Coupon coupon = new Coupon();
		coupon.id = ++lastId;
		coupon.userId = userId;
		coupon.seed = seed;
		coupons.add(coupon);
		return coupon;
	}

	/** The user's coupons that take money off an order of that much at that seller, best first. */
	synchronized ArrayList<Coupon> usable(int userId, String sellerId, double total) {
		ArrayList<Coupon> usable = new ArrayList<Coupon>();
		for (Coupon coupon : of(userId)) {
			if (!coupon.offered && !coupon.used && coupon.get("Type").equals("1") && coupon.number("From") <= total
					&& (coupon.get("SellerID").equals("0") || coupon.get("SellerID").equals(sellerId))) {
				usable.add(coupon);
			}
		}
		usable.sort((a, b) -> Double.compare(b.number("Amount"), a.number("Amount")));
		return usable;
	}

	/** A coupon as the list shows it: an offer by its id, one of the user's by 0. */
	private static Xml xml(Coupon coupon) {
		Xml xml = new Xml("Coupon").attr("ID", coupon.offered ? coupon.id : 0).attr("Type", coupon.get("Type"))
				.attr("Title", coupon.get("Title")).attr("Amount", coupon.get("Amount").length() > 0 ? coupon.get("Amount") : "包邮")
				.attr("Unit", coupon.get("Amount").length() > 0 ? "元" : "").attr("Usage", coupon.get("Usage"))
				.attr("StartDate", coupon.get("Start")).attr("EndDate", coupon.get("End"));
		if (coupon.get("End").length() > 0) {
			xml.attr("Expiry", coupon.get("End") + " 到期");
		}
		if (!coupon.get("Type").equals("3")) {
			xml.attr("Deduction", coupon.get("Amount"));
		}
		if (!coupon.offered) {
			xml.add(OrdersRoutes.action(250, "去使用", ""));
		}
		return xml;
	}

	/** A page of the caller's unused coupons; the first page also brings the offers. */
	private synchronized String list(Request request) {
		if (request.user == null) {
			return Xml.answer(false, "请先登录").toString();
		}
		ArrayList<Coupon> owned = new ArrayList<Coupon>();
		Xml offers = new Xml("Extra");
		for (Coupon coupon : of(request.user.id)) {
			if (coupon.offered) {
				offers.add(xml(coupon));
			} else if (!coupon.used) {
				owned.add(coupon);
			}
		}
		int size = Math.max(1, request.getInt("PageSize", 20));
		int page = Math.max(1, request.getInt("CurrentPage", 1));
		Xml answer = Xml.answer(true, "").attr("PageIndex", page).attr("PageCount", Math.max(1, (owned.size() + size - 1) / size));
		for (int i = (page - 1) * size; i < Math.min(owned.size(), page * size); i++) {
			answer.add(xml(owned.get(i)));
		}
		if (page == 1) {
			answer.add(offers);
		}
		return answer.toString();
	}

	/** Accepting makes an offer the caller's coupon; rejecting drops it. */
	private synchronized String answerOffer(Request request, boolean accept) {
		if (request.user == null) {
			return Xml.answer(false, "请先登录").toString();
		}
		for (Coupon coupon : of(request.user.id)) {
			if (coupon.offered && String.valueOf(coupon.id).equals(request.get("logId"))) {
				if (accept) {
					coupon.offered = false;
				} else {
					coupons.remove(coupon);
				}
				return Xml.answer(true, accept ? "领取成功" : "已拒绝").toString();
			}
		}
		return Xml.answer(false, "没有这张优惠券").toString();
	}

	/** A code gives its coupon once to each user. */
	private synchronized String draw(Request request) {
		if (request.user == null) {
			return Xml.answer(false, "请先登录").toString();
		}
		for (Node n = data.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && n.getNodeName().equals("Code")
					&& ((Element) n).getAttribute("Key").equalsIgnoreCase(request.get("key").trim())) {
				if (!given.add(request.user.id + ":" + ((Element) n).getAttribute("Key"))) {
					return Xml.answer(false, "您已领取过该优惠券").toString();
				}
				of(request.user.id);
				Coupon coupon = give(request.user.id, (Element) ((Element) n).getElementsByTagName("Coupon").item(0));
				return Xml.answer(true, "领取成功").add(xml(coupon)).toString();
			}
		}
		return Xml.answer(false, "兑换码无效").toString();
	}
}

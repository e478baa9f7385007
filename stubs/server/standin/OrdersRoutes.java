package standin;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;

/**
 * The orders group's paths: each user's orders (seeded in data/orders.xml, made by cart submits),
 * filtered by state and paged, counted by state, one in detail, its packages' tracks, and complaints.
 */
final class OrdersRoutes {
	static final String[] STATES = { "", "待付款", "待发货", "已发货", "已完成", "已取消", "投诉中" };

	/** A goods line of an order, as it was bought. */
	static final class Line {
		String itemId;
		String name;
		String image;
		double price;
		int quantity;
	}

	static final class Order {
		int id;
		int userId;
		int state;
		String sellerName;
		String sellerUid;
		String receiver;
		String remark = "";
		double shipping;
		double discount;
		final ArrayList<Line> lines = new ArrayList<Line>();
		/** Package elements of the seed, with their Track children. */
		final ArrayList<Element> packages = new ArrayList<Element>();

		double goodsTotal() {
			double total = 0;
			for (Line line : lines) {
				total += line.price * line.quantity;
			}
			return total;
		}

		double total() {
			return goodsTotal() - discount + shipping;
		}
	}

	final ArrayList<Order> orders = new ArrayList<Order>();

	static OrdersRoutes register(StandInServer server) throws Exception {
		OrdersRoutes book = new OrdersRoutes();
		NodeList seeds = State.load(new File(server.dataDir, "orders.xml")).getElementsByTagName("Order");
		for (int i = 0; i < seeds.getLength(); i++) {
			Element seed = (Element) seeds.item(i);
			Order order = book.add(Integer.parseInt(seed.getAttribute("User")), Integer.parseInt(seed.getAttribute("State")),
					seed.getAttribute("SellerName"), seed.getAttribute("SellerUid"), seed.getAttribute("Receiver"));
			order.shipping = Double.parseDouble(seed.getAttribute("Shipping"));
			order.discount = Double.parseDouble(seed.getAttribute("Discount"));
			NodeList lines = seed.getElementsByTagName("Line");
			for (int j = 0; j < lines.getLength(); j++) {
				Element line = (Element) lines.item(j);
				order.lines.add(line(line.getAttribute("ItemID"), line.getAttribute("Name"), line.getAttribute("Image"),
						Double.parseDouble(line.getAttribute("Price")), Integer.parseInt(line.getAttribute("Quantity"))));
			}
			NodeList packages = seed.getElementsByTagName("Package");
			for (int j = 0; j < packages.getLength(); j++) {
				order.packages.add((Element) packages.item(j));
			}
		}
		server.route("/weshop/order/WsOrderList", request -> book.list(request));
		server.route("/weshop/order/WsOrderDetail", request -> book.detail(request));
		server.route("/weshop/order/WsOrderLogistics", request -> book.logistics(request));
		server.route("/weshop/order/WsOrderArgue", request -> book.argue(request));
		server.route("/weshop/order/wsordernumber", request -> book.counts(request));
		return book;
	}

	static Line line(String itemId, String name, String image, double price, int quantity) {
		Line line = new Line();
		line.itemId = itemId;
		line.name = name;
		line.image = image;
		line.price = price;
		line.quantity = quantity;
		return line;
	}

	static String money(double amount) {
		return String.format("%.2f", amount);
	}

	/** A new order of the user, numbered after the last. */
	synchronized Order add(int userId, int state, String sellerName, String sellerUid, String receiver) {
		Order order = new Order();
		order.id = orders.size() + 1;
		order.userId = userId;
		order.state = state;
		order.sellerName = sellerName;
		order.sellerUid = sellerUid;
		order.receiver = receiver;
		orders.add(order);
		return order;
	}

	/** The user's order with that id, or null. */
	synchronized Order find(State.User user, String id) {
		for (Order order : orders) {
			if (user != null && order.userId == user.id && String.valueOf(order.id).equals(id)) {
				return order;
			}
		}
		return null;
	}

	/** What can be done with an order in its state: pay it, see its packages, message the seller, complain. */
	private static ArrayList<Xml> actions(Order order) {
		ArrayList<Xml> actions = new ArrayList<Xml>();
		if (order.state == 1) {
			actions.add(action(413, "付款", "OID=" + order.id).attr("ExtraParams", "&TIDs=" + order.id).attr("UIControl", 60235));
		} else if (order.state == 2 || order.state == 3) {
			actions.add(order.state == 3 ? action(411, "查看物流", "OID=" + order.id) : action(240, "联系卖家", "&toUID=" + order.sellerUid));
			actions.add(action(412, "投诉", "OID=" + order.id));
		}
		return actions;
	}

	static Xml action(int type, String title, String param) {
		return new Xml("ActionItem").attr("ActionType", type).attr("Title", title).attr("ActionParam", param);
	}

	/** How many of the caller's orders, as the list shows them, are in each of the states 1 to 5. */
	private synchronized String counts(Request request) {
		if (request.user == null) {
			return Xml.answer(false, "请先登录").toString();
		}
		int[] counts = new int[STATES.length];
		for (Order order : orders) {
			if (order.userId == request.user.id) {
				counts[order.state]++;
			}
		}
		Xml answer = Xml.answer(true, "");
		for (int i = 1; i <= 5; i++) {
			answer.attr("Count" + i, counts[i]);
		}
		return answer.toString();
	}

	/** The caller's orders in the state FilterType names (0, and 6 of my info's 我的订单: all), newest first, a page at a time. */
	private synchronized String list(Request request) {
		if (request.user == null) {
			return Xml.answer(false, "请先登录").toString();
		}
		int filter = request.getInt("FilterType", 0);
		int size = request.getInt("PageSize", 20);
		int skip = (request.getInt("CurrentPage", 1) - 1) * size;
		Xml answer = Xml.answer(true, "");
		for (int i = orders.size() - 1; i >= 0; i--) {
			Order order = orders.get(i);
			if (order.userId != request.user.id || filter != 0 && filter != 6 && order.state != filter || skip-- > 0 || size-- <= 0) {
				continue;
			}
			Xml row = new Xml("Order").attr("ID", order.id).attr("Title", "订单号 " + order.id + "  " + STATES[order.state])
					.attr("ShopName", order.sellerName).attr("Total", money(order.total())).attr("SellerUid", order.sellerUid);
			for (Line line : order.lines) {
				row.add(new Xml("Goods").attr("ImageUrl", line.image).attr("Price", "\u00a5" + money(line.price))
						.attr("ItemID", line.itemId).attr("OrderID", order.id));
			}
			for (Xml action : actions(order)) {
				row.add(action);
			}
			answer.add(row);
		}
		return answer.toString();
	}

	private synchronized String detail(Request request) {
		Order order = find(request.user, request.get("OID"));
		if (order == null) {
			return Xml.answer(false, "没有这个订单").toString();
		}
		Xml answer = Xml.answer(true, "");
		for (Xml action : actions(order)) {
			answer.add(action);
		}
		for (Line line : order.lines) {
			Xml item = new Xml("Item").attr("ItemID", line.itemId).attr("Name", line.name).attr("ImageUrl", line.image)
					.attr("Model", "").attr("TagName", order.state == 6 ? STATES[6] : "")
					.attr("Price", "\u00a5" + money(line.price)).attr("Quantity", line.quantity);
			if (order.state == 2 || order.state == 3) {
				item.add(new Xml("Actions").add(action(412, "申请售后", "OID=" + order.id + "&itemid=" + line.itemId)));
			}
			answer.add(item);
		}
		answer.add(new Xml("Item"));
		answer.add(new Xml("Summary").attr("ProductTotal", "商品总额：\u00a5" + money(order.goodsTotal()))
				.attr("ShippingCost", "运费：\u00a5" + money(order.shipping)).attr("DiscountAmount", "优惠：-\u00a5" + money(order.discount))
				.attr("Status", "订单状态：" + STATES[order.state] + "\n收货人：" + order.receiver
						+ (order.remark.length() > 0 ? "\n留言：" + order.remark : "")).attr("Amount", "实付款：\u00a5" + money(order.total())));
		return answer.toString();
	}

	/** The order's packages and the track of the one PackageID names (1, the first, when none). */
	private synchronized String logistics(Request request) {
		Order order = find(request.user, request.get("OID"));
		if (order == null || order.packages.isEmpty()) {
			return Xml.answer(false, order == null ? "没有这个订单" : "暂无物流信息").toString();
		}
		int shown = Math.max(1, Math.min(order.packages.size(), request.getInt("PackageID", 1)));
		Element pack = order.packages.get(shown - 1);
		Xml answer = Xml.answer(true, "").attr("Company", pack.getAttribute("Company")).attr("Number", pack.getAttribute("Number"));
		for (int i = 1; i <= order.packages.size(); i++) {
			answer.add(action(411, "包裹" + i, "OID=" + order.id + "&PackageID=" + i).attr("Selected", i == shown ? 1 : 0));
		}
		NodeList steps = pack.getElementsByTagName("Track");
		for (int i = 0; i < steps.getLength(); i++) {
			Element step = (Element) steps.item(i);
			answer.add(new Xml("Track").attr("Time", step.getAttribute("Time")).attr("Text", step.getAttribute("Text")));
		}
		return answer.toString();
	}

	/** A complaint about a paid or shipped order of the caller; the order is then complained about. */
	private synchronized String argue(Request request) {
		Order order = find(request.user, request.get("OID"));
		if (order == null) {
			return Xml.answer(false, "没有这个订单").toString();
		}
		if (request.get("msg").trim().length() == 0) {
			return Xml.answer(false, "请填写投诉内容").toString();
		}
		if (order.state != 2 && order.state != 3) {
			return Xml.answer(false, "该订单不能投诉").toString();
		}
		order.state = 6;
		return Xml.answer(true, "投诉已提交").toString();
	}
}

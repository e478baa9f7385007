package standin;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The cart group's paths: each user's cart (goods added from a goods page, quantities), a buy-now
 * order's cart, the shipping of each seller to a city, the submit that makes a cart's orders, and
 * paying them: what a payment needs and whether they are paid (billing is not rebuilt: nothing here
 * pays an order). Sellers and goods are data/cart.xml's.
 */
final class CartRoutes {
	/** Goods in a cart. */
	static final class Line {
		int id;
		Element goods;
		String skuId;
		int quantity;
	}

	static final class Cart {
		String id;
		/** Changes with the cart; a submit must bring the one its cart was shown with. */
		String identity;
		final ArrayList<Line> lines = new ArrayList<Line>();
		/** A seller's id to the coupon chosen for its order: -1 none; absent, the best. */
		final HashMap<String, Integer> coupons = new HashMap<String, Integer>();
	}

	private final State state;
	private final AddressRoutes addresses;
	private final CouponsRoutes couponBook;
	private final OrdersRoutes orderBook;
	private final HashMap<String, Element> goods = new HashMap<String, Element>();
	private final HashMap<String, Cart> carts = new HashMap<String, Cart>();
	/** The key the pay answers are signed with. */
	private final String signKey;
	private int lastLine;

	private CartRoutes(State state, AddressRoutes addresses, CouponsRoutes coupons, OrdersRoutes orders) {
		this.state = state;
		this.addresses = addresses;
		this.couponBook = coupons;
		this.orderBook = orders;
		signKey = state.newToken();
	}

	static CartRoutes register(StandInServer server, AddressRoutes addresses, CouponsRoutes coupons, OrdersRoutes orders)
			throws Exception {
		CartRoutes book = new CartRoutes(server.state, addresses, coupons, orders);
		NodeList all = State.load(new File(server.dataDir, "cart.xml")).getElementsByTagName("Goods");
		for (int i = 0; i < all.getLength(); i++) {
			book.goods.put(((Element) all.item(i)).getAttribute("ID"), (Element) all.item(i));
		}
		server.route("/weshop/order/WsOrderCart", request -> book.show(request));
		server.route("/weshop/order/WsOrderCartUpdate", request -> book.update(request));
		server.route("/weshop/order/WsOrderCartYunfeiCalculator", request -> book.shipping(request));
		server.route("/weshop/order/WsOrderCartSubmit", request -> book.submit(request));
		server.route("/weshop/order/WsOrderBuyNow", request -> book.buyNow(request));
		server.route("/pay/PayGet", request -> book.payInfo(request));
		server.route("/weshop/order/WsOrderPayCheck", request -> book.payCheck(request));
		server.route("/weshop/order/WsShopCartCount", request -> book.count(request));
		return book;
	}

	private static Element seller(Line line) {
		return (Element) line.goods.getParentNode();
	}

	private static double total(ArrayList<Line> lines) {
		double total = 0;
		for (Line line : lines) {
			total += State.number(line.goods, "Price") * line.quantity;
		}
		return total;
	}

	private static int count(ArrayList<Line> lines) {
		int count = 0;
		for (Line line : lines) {
			count += line.quantity;
		}
		return count;
	}

	private static String refused(String message) {
		return Xml.answer(false, message).toString();
	}

	private static String tooMany(Element goods) {
		return refused(goods.getAttribute("Name") + "库存不足，仅剩" + goods.getAttribute("Stock") + "件");
	}

	/** The caller's cart ("C<user>", the default) or buy-now cart ("B<user>"); null for another one. */
	private Cart cart(Request request, String id) {
		if (request.user == null) {
			return null;
		}
		id = id.length() == 0 ? "C" + request.user.id : id;
		if (!id.equals("C" + request.user.id) && !id.equals("B" + request.user.id)) {
			return null;
		}
		Cart cart = carts.get(id);
		if (cart == null) {
			cart = new Cart();
			cart.id = id;
			cart.identity = state.newToken();
			carts.put(id, cart);
		}
		return cart;
	}

	private static LinkedHashMap<Element, ArrayList<Line>> bySeller(Cart cart) {
		LinkedHashMap<Element, ArrayList<Line>> groups = new LinkedHashMap<Element, ArrayList<Line>>();
		for (Line line : cart.lines) {
			groups.computeIfAbsent(seller(line), seller -> new ArrayList<Line>()).add(line);
		}
		return groups;
	}

	/** The coupon a seller's order takes: the one chosen if it still may be used, else the best. */
	private static CouponsRoutes.Coupon chosen(Cart cart, String sellerId, ArrayList<CouponsRoutes.Coupon> usable) {
		Integer choice = cart.coupons.get(sellerId);
		for (CouponsRoutes.Coupon coupon : usable) {
			if (choice == null || coupon.id == choice) {
				return coupon;
			}
		}
		return null;
	}

	/** The choices of coupon for an order: none (type 0), then those it may use, the chosen one selected. */
	private static void addCoupons(Xml parent, ArrayList<CouponsRoutes.Coupon> usable, CouponsRoutes.Coupon chosen) {
		parent.add(new Xml("Coupon").attr("ID", -1).attr("Type", 0).attr("Selected", chosen == null ? 1 : 0));
		for (CouponsRoutes.Coupon coupon : usable) {
			parent.add(new Xml("Coupon").attr("ID", coupon.id).attr("Type", 1).attr("Title", coupon.get("Title"))
					.attr("From", coupon.get("From")).attr("To", coupon.get("Amount")).attr("Selected", coupon == chosen ? 1 : 0));
		}
	}

	/** A seller's shipping to a province: free to its own, a fee elsewhere, none to no known place. */
	private static Xml shippingTo(Element seller, String province) {
		Xml shipping = new Xml("Shipping").attr("SellerID", seller.getAttribute("ID"));
		if (province == null) {
			return shipping.attr("State", -1).attr("Text", "不在配送范围");
		}
		if (seller.getAttribute("FreeProvince").equals(province)) {
			return shipping.attr("State", 0).attr("Text", "包邮");
		}
		return shipping.attr("State", 1).attr("Text", "快递").attr("Fee", seller.getAttribute("ShippingFee"));
	}

	/** How many of goods itemId (with sku skuId) the caller's cart holds. */
	synchronized int quantity(Request request, String itemId, String skuId) {
		int quantity = 0;
		for (Line line : cart(request, "").lines) {
			if (line.goods.getAttribute("ID").equals(itemId) && line.skuId.equals(skuId)) {
				quantity += line.quantity;
			}
		}
		return quantity;
	}

	/** The number of goods in the caller's cart. */
	private synchronized String count(Request request) {
		Cart cart = cart(request, "");
		return cart == null ? refused("请先登录") : Xml.answer(true, "").attr("Count", count(cart.lines)).toString();
	}

	/** Adds goods (ItemID, SkuId, Num) to the caller's cart, for the goods' WsShopCartAdd; answers the goods count. */
	synchronized String add(Request request) {
		Cart cart = cart(request, "");
		Element item = goods.get(request.get("ItemID"));
		if (cart == null || item == null) {
			return refused(cart == null ? "请先登录" : "没有这个商品");
		}
		Line line = null;
		for (Line known : cart.lines) {
			if (known.goods == item && known.skuId.equals(request.get("SkuId"))) {
				line = known;
			}
		}
		int quantity = (line == null ? 0 : line.quantity) + Math.max(1, request.getInt("Num", 1));
		if (quantity > State.number(item, "Stock")) {
			return tooMany(item);
		}
		if (line == null) {
			line = new Line();
			line.id = ++lastLine;
			line.goods = item;
			line.skuId = request.get("SkuId");
			cart.lines.add(line);
		}
		line.quantity = quantity;
		cart.identity = state.newToken();
		return Xml.answer(true, "已加入购物车").attr("Count", count(cart.lines)).toString();
	}

	/** A cart by seller: its goods, notes, the coupons each order may use, and the user's default receiver. */
	private synchronized String show(Request request) {
		Cart cart = cart(request, request.get("CartID"));
		if (cart == null) {
			return refused(request.user == null ? "请先登录" : "没有这个购物车");
		}
		AddressRoutes.Receiver receiver = addresses.find(request.user.id, 0);
		Xml answer = Xml.answer(true, "").attr("CartID", cart.id).attr("OrderIdentity", cart.identity)
				.attr("Count", count(cart.lines)).attr("GoodsTotal", OrdersRoutes.money(total(cart.lines)))
				.attr("HasReceiver", receiver != null ? 1 : 0);
		if (receiver != null) {
			answer.add(AddressRoutes.xml(receiver));
		}
		answer.add(OrdersRoutes.action(420, "我的优惠券", ""));
		for (Map.Entry<Element, ArrayList<Line>> group : bySeller(cart).entrySet()) {
			Element seller = group.getKey();
			String status = "";
			Xml row = new Xml("Seller").attr("ID", seller.getAttribute("ID")).attr("Name", seller.getAttribute("Name"))
					.attr("Count", count(group.getValue())).attr("Tag", seller.getAttribute("PayOnDelivery").equals("1") ? "货到付款" : "");
			row.add(new Xml("Subtotal").text("小计 \u00a5" + OrdersRoutes.money(total(group.getValue()))));
			for (Line line : group.getValue()) {
				row.add(new Xml("Line").attr("ID", line.id).attr("Name", line.goods.getAttribute("Name"))
						.attr("Price", line.goods.getAttribute("Price")).attr("Quantity", line.quantity));
				if (State.number(line.goods, "Stock") <= 5) {
					status += line.goods.getAttribute("Name") + "仅剩" + line.goods.getAttribute("Stock") + "件 ";
				}
			}
			row.attr("Status", status.trim());
			row.add(new Xml("Info").attr("Name", "运费").attr("Text", "选择收货地址后计算"));
			if (seller.getAttribute("Note").length() > 0) {
				row.add(new Xml("Info").attr("Name", "发货").attr("Text", seller.getAttribute("Note")));
			}
			ArrayList<CouponsRoutes.Coupon> usable = couponBook.usable(request.user.id, seller.getAttribute("ID"), total(group.getValue()));
			addCoupons(row, usable, chosen(cart, seller.getAttribute("ID"), usable));
			answer.add(row);
		}
		return answer.toString();
	}

	/** Sets a line's quantity (LineID, Num); answers the goods count. */
	private synchronized String update(Request request) {
		Cart cart = cart(request, request.get("CartID"));
		for (Line line : cart == null ? new ArrayList<Line>() : cart.lines) {
			if (String.valueOf(line.id).equals(request.get("LineID"))) {
				int quantity = request.getInt("Num", 0);
				if (quantity < 1 || quantity > State.number(line.goods, "Stock")) {
					return tooMany(line.goods);
				}
				line.quantity = quantity;
				cart.identity = state.newToken();
				return Xml.answer(true, "").attr("Count", count(cart.lines)).toString();
			}
		}
		return refused("购物车里没有这件商品");
	}

	/** Each seller's shipping of a cart to the city cityId. */
	private synchronized String shipping(Request request) {
		Cart cart = cart(request, request.get("cartId"));
		if (cart == null) {
			return refused("没有这个购物车");
		}
		String province = addresses.provinceOf(request.get("cityId"));
		Xml answer = Xml.answer(true, "");
		for (Element seller : bySeller(cart).keySet()) {
			answer.add(shippingTo(seller, province));
		}
		return answer.toString();
	}

	/**
	 * Makes an order of each seller's goods in the cart, to the receiver, with the remark
	 * (sellerComment_<seller>) and coupon (counponId_<seller>) given for it, then empties the cart.
	 * Orders of sellers paid on delivery are to be shipped; the others are to be paid.
	 */
	private synchronized String submit(Request request) {
		Cart cart = cart(request, request.get("CartID"));
		if (cart == null || cart.lines.isEmpty()) {
			return refused(request.user == null ? "请先登录" : "购物车是空的");
		}
		if (!cart.identity.equals(request.get("OrderIdentity"))) {
			return refused("购物车已有变化，请刷新后再提交");
		}
		long receiverId = request.getInt("ReceiverId", 0);
		AddressRoutes.Receiver receiver = receiverId > 0 ? addresses.find(request.user.id, receiverId) : null;
		if (receiver == null) {
			return refused("请选择收货地址");
		}
		LinkedHashMap<Element, ArrayList<Line>> groups = bySeller(cart);
		HashMap<Element, CouponsRoutes.Coupon> taken = new HashMap<Element, CouponsRoutes.Coupon>();
		for (Map.Entry<Element, ArrayList<Line>> group : groups.entrySet()) {
			String sellerId = group.getKey().getAttribute("ID");
			if (request.get("counponId_" + sellerId).length() > 0) {
				for (CouponsRoutes.Coupon coupon : couponBook.usable(request.user.id, sellerId, total(group.getValue()))) {
					if (String.valueOf(coupon.id).equals(request.get("counponId_" + sellerId))) {
						taken.put(group.getKey(), coupon);
					}
				}
				if (!taken.containsKey(group.getKey())) {
					return refused("优惠券不可用");
				}
			}
		}
		StringBuilder tids = new StringBuilder();
		for (Map.Entry<Element, ArrayList<Line>> group : groups.entrySet()) {
			Element seller = group.getKey();
			OrdersRoutes.Order order = orderBook.add(request.user.id, seller.getAttribute("PayOnDelivery").equals("1") ? 2 : 1,
					seller.getAttribute("Name"), seller.getAttribute("Uid"),
					receiver.name + " " + receiver.mobile + " " + AddressRoutes.fullAddress(receiver));
			for (Line line : group.getValue()) {
				order.lines.add(OrdersRoutes.line(line.goods.getAttribute("ID"), line.goods.getAttribute("Name"),
						line.goods.getAttribute("Image"), State.number(line.goods, "Price"), line.quantity));
			}
			order.remark = request.get("sellerComment_" + seller.getAttribute("ID"));
			order.shipping = seller.getAttribute("FreeProvince").equals(receiver.province.getAttribute("ID")) ? 0
					: State.number(seller, "ShippingFee");
			if (taken.containsKey(seller)) {
				order.discount = taken.get(seller).number("Amount");
				taken.get(seller).used = true;
			}
			if (order.state == 1) {
				tids.append(tids.length() > 0 ? "," : "").append(order.id);
			}
		}
		cart.lines.clear();
		cart.coupons.clear();
		cart.identity = state.newToken();
		return Xml.answer(true, "订单已提交").attr("NeedPay", tids.length() > 0 ? 1 : 0).attr("TIDs", tids).attr("PayTypes", "1")
				.toString();
	}

	/** Prices buying Range of the goods ItemID now with a coupon (CouponID 0: the best, -1: none); the caller's buy-now cart then holds them. */
	private synchronized String buyNow(Request request) {
		Cart cart = cart(request, request.user == null ? "" : "B" + request.user.id);
		Element item = goods.get(request.get("ItemID"));
		if (cart == null || item == null) {
			return refused(cart == null ? "请先登录" : "没有这个商品");
		}
		int range = request.getInt("Range", request.getInt("BuyCount", 1));
		if (range < 1 || range > State.number(item, "Stock")) {
			return tooMany(item);
		}
		Line line = new Line();
		line.id = ++lastLine;
		line.goods = item;
		line.skuId = request.get("SkuID");
		line.quantity = range;
		cart.lines.clear();
		cart.lines.add(line);
		cart.identity = state.newToken();
		String sellerId = seller(line).getAttribute("ID");
		if (request.getInt("CouponID", 0) == 0) {
			cart.coupons.remove(sellerId);
		} else {
			cart.coupons.put(sellerId, request.getInt("CouponID", 0));
		}
		ArrayList<CouponsRoutes.Coupon> usable = couponBook.usable(request.user.id, sellerId, total(cart.lines));
		CouponsRoutes.Coupon chosen = chosen(cart, sellerId, usable);
		Xml answer = Xml.answer(true, "").attr("Title", item.getAttribute("Name"))
				.attr("Price", "\u00a5" + OrdersRoutes.money(State.number(item, "Price"))).attr("GoodsTotal", OrdersRoutes.money(total(cart.lines)))
				.attr("Range", range);
		addCoupons(answer, usable, chosen);
		Xml discount = new Xml("Discount").attr("Count", usable.size());
		if (chosen != null) {
			discount.attr("Label", chosen.get("Title")).attr("Value", chosen.get("Amount"));
		}
		return answer.add(discount).add(OrdersRoutes.action(250, "去结算", "CartID=" + cart.id)).toString();
	}

	/** The caller's orders TIDs ("5,6"), all to be paid; null with the message when not. */
	private ArrayList<OrdersRoutes.Order> toPay(Request request, StringBuilder message, boolean unpaidOnly) {
		ArrayList<OrdersRoutes.Order> orders = new ArrayList<OrdersRoutes.Order>();
		for (String tid : request.get("TIDs").split(",")) {
			OrdersRoutes.Order order = orderBook.find(request.user, tid);
			if (order == null || unpaidOnly && order.state != 1) {
				message.append(order == null ? "没有这个订单" : "订单已支付");
				return null;
			}
			orders.add(order);
		}
		return orders;
	}

	/**
	 * What paying the orders TIDs needs: for PayType 1 the Alipay client's order text, for 2 the
	 * bank plug-in's order id; the amount, the seller and the sign key.
	 */
	private synchronized String payInfo(Request request) {
		StringBuilder message = new StringBuilder();
		ArrayList<OrdersRoutes.Order> orders = toPay(request, message, true);
		if (orders == null) {
			return refused(message.toString());
		}
		double amount = 0;
		for (OrdersRoutes.Order order : orders) {
			amount += order.total();
		}
		String info = request.getInt("PayType", 1) == 2 ? String.valueOf(orders.get(0).id)
				: "partner=\"2088000000000000\"&out_trade_no=\"" + request.get("TIDs") + "\"&subject=\"微商城订单\"&total_fee=\""
						+ OrdersRoutes.money(amount) + "\"";
		return Xml.answer(true, "").attr("OrderInfo", info).attr("SignKey", signKey).attr("Amount", OrdersRoutes.money(amount))
				.attr("ToUID", orders.get(0).sellerUid).toString();
	}

	/** Whether the orders TIDs are all paid. */
	private synchronized String payCheck(Request request) {
		StringBuilder message = new StringBuilder();
		ArrayList<OrdersRoutes.Order> orders = toPay(request, message, false);
		if (orders == null) {
			return refused(message.toString());
		}
		boolean paid = true;
		for (OrdersRoutes.Order order : orders) {
			paid &= order.state >= 2 && order.state != 5;
		}
		return Xml.answer(true, "").attr("Paid", paid ? 1 : 0).toString();
	}
}

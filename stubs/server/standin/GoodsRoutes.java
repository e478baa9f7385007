package standin;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The goods group's paths: a goods detail (its shop's follow state from the personal routes, its
 * first comments from the comment routes), adding to the cart and the cart's count. The goods are
 * seeded from data/goods.xml; each device account has its cart here.
 */
public final class GoodsRoutes {
	/** One line of a cart: a goods (with its sku, -1 for none), how many, at what price, from which seller. */
	public static final class CartLine {
		public final long itemId;
		public final long skuId;
		public int count;
		public final String price;
		public final String title;
		public final long sellerId;

		public CartLine(long itemId, long skuId, String price, String title, long sellerId) {
			this.itemId = itemId;
			this.skuId = skuId;
			this.price = price;
			this.title = title;
			this.sellerId = sellerId;
		}
	}

	private static final Map<StandInServer, GoodsRoutes> BY_SERVER = new WeakHashMap<StandInServer, GoodsRoutes>();
	private final StandInServer server;
	private final Element data;
	/** The carts by device account id. */
	private final HashMap<Integer, ArrayList<CartLine>> carts = new HashMap<Integer, ArrayList<CartLine>>();

	private GoodsRoutes(StandInServer server) throws Exception {
		this.server = server;
		data = State.load(new File(server.dataDir, "goods.xml")).getDocumentElement();
	}

	/** The goods state of a running stand-in. */
	public static GoodsRoutes of(StandInServer server) {
		synchronized (BY_SERVER) {
			return BY_SERVER.get(server);
		}
	}

	static void register(StandInServer server) throws Exception {
		final GoodsRoutes routes = new GoodsRoutes(server);
		synchronized (BY_SERVER) {
			BY_SERVER.put(server, routes);
		}
		server.route("/weshop/item/WsItemDetail", routes::detail);
		server.route("/weshop/order/WsShopCartAdd", routes::cartAdd);
		server.route("/weshop/order/WsShopCartCount", routes::cartCount);
	}

	/** The cart of a device account: its lines in the order they were first added. */
	public synchronized ArrayList<CartLine> cart(State.User user) {
		if (!carts.containsKey(user.id)) {
			carts.put(user.id, new ArrayList<CartLine>());
		}
		return carts.get(user.id);
	}

	private Element item(Request request) {
		return FormsRoutes.child(data, "Item", "ID", request.get("ItemID"));
	}

	/** The goods ItemID with its shop, specs, skus, pictures, links and its three newest comments. */
	private synchronized Object detail(Request request) {
		Element item = item(request);
		if (item == null) {
			return Xml.answer(false, "宝贝不存在").toString();
		}
		String id = item.getAttribute("ID");
		String uid = item.getAttribute("Uid");
		Xml detail = new Xml("Detail");
		for (String name : new String[] { "Pic", "Image", "Picture", "Link" }) {
			for (Element e : FormsRoutes.children(item, name)) {
				detail.add(copy(e));
			}
		}
		ArrayList<Xml> comments = CommentsRoutes.of(server).comments(request, Long.parseLong(id), false);
		for (int i = 0; i < Math.min(3, comments.size()); i++) {
			detail.add(comments.get(i));
		}
		String pic = FormsRoutes.children(item, "Pic").isEmpty() ? "" : FormsRoutes.children(item, "Pic").get(0).getAttribute("Url");
		detail.add(new Xml("ShareAction").attr("ActionType", 371).attr("Title", item.getAttribute("Title"))
				.attr("PagePath", "/weshop/item/" + id).attr("IconUrl", pic));
		boolean followed = request.user != null && PersonalRoutes.of(server).follows.contains(CommentsRoutes.me(server, request) + ":" + uid);
		detail.add(new Xml("Shop").attr("Name", item.getAttribute("ShopName")).attr("ShopID", item.getAttribute("ShopID"))
				.attr("Uid", uid).attr("SecondUid", item.getAttribute("SecondUid")).attr("Collected", followed ? 1 : 0)
				.add(new Xml("ShopAction").attr("ActionType", 200010).attr("ActionParam", "&shopId=" + item.getAttribute("ShopID"))
						.attr("Title", item.getAttribute("ShopName")))
				.add(new Xml("CollectAction").attr("ActionParam", "&hpUid=" + uid + "&Follow=1"))
				.add(new Xml("UncollectAction").attr("ActionParam", "&hpUid=" + uid + "&Follow=0")));
		Xml goods = new Xml("Goods").attr("ID", id).attr("Title", item.getAttribute("Title")).attr("Price", item.getAttribute("Price"))
				.attr("CurrencySymbol", "¥").attr("BuyParam", "&ItemID=" + id);
		for (String name : new String[] { "FirstSpec", "SecondSpec", "Sku" }) {
			for (Element e : FormsRoutes.children(item, name)) {
				goods.add(copy(e));
			}
		}
		return Xml.answer(true, "").attr("LoadParam", "&ItemID=" + id).add(new Xml("Settings").attr("LoadEnabled", 1))
				.add(detail.add(goods)).toString();
	}

	/** Adds Num of the goods ItemID (its sku SkuId, -1 for none) to the caller's cart; answers the cart's count. */
	private synchronized Object cartAdd(Request request) {
		Element item = item(request);
		if (request.user == null) {
			return Xml.answer(false, "请先登录").toString();
		}
		if (item == null) {
			return Xml.answer(false, "宝贝不存在").toString();
		}
		long skuId = Long.parseLong(request.get("SkuId").length() > 0 ? request.get("SkuId") : "-1");
		int num = request.getInt("Num", 0);
		Element sku = FormsRoutes.child(item, "Sku", "ID", String.valueOf(skuId));
		if (skuId == -1 ? !FormsRoutes.children(item, "Sku").isEmpty() : sku == null) {
			return Xml.answer(false, "请选择规格").toString();
		}
		if (num < 1) {
			return Xml.answer(false, "购买数量不正确").toString();
		}
		CartLine line = null;
		for (CartLine l : cart(request.user)) {
			if (l.itemId == Long.parseLong(item.getAttribute("ID")) && l.skuId == skuId) {
				line = l;
			}
		}
		int stock = Integer.parseInt(sku != null ? sku.getAttribute("Stock") : item.getAttribute("Stock"));
		if ((line == null ? 0 : line.count) + num > stock) {
			return Xml.answer(false, "库存不足").toString();
		}
		if (line == null) {
			line = new CartLine(Long.parseLong(item.getAttribute("ID")), skuId,
					sku != null ? sku.getAttribute("Price") : item.getAttribute("Price"), item.getAttribute("Title"),
					Long.parseLong(item.getAttribute("Uid")));
			cart(request.user).add(line);
		}
		line.count += num;
		return cartCount(request);
	}

	/** The number of goods in the caller's cart. */
	private synchronized Object cartCount(Request request) {
		if (request.user == null) {
			return Xml.answer(false, "请先登录").toString();
		}
		int count = 0;
		for (CartLine line : cart(request.user)) {
			count += line.count;
		}
		return Xml.answer(true, "").attr("Count", count).toString();
	}

	/** An element of the data as it is answered: its attributes and its children. */
	static Xml copy(Element element) {
		Xml xml = new Xml(element.getNodeName());
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			xml.attr(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
		}
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				xml.add(copy((Element) n));
			}
		}
		return xml;
	}
}

package standin;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import java.io.File;
import java.util.ArrayList;

/**
 * The goods group's paths: a goods detail (its shop's follow state from the personal routes, its
 * first comments from the comment routes) and adding to the cart, which the cart's routes keep. The
 * goods are seeded from data/goods.xml.
 */
public final class GoodsRoutes {
	private final StandInServer server;
	private final Element data;
	/** The cart's routes, which keep each user's cart. */
	private final CartRoutes cart;

	private GoodsRoutes(StandInServer server, CartRoutes cart) throws Exception {
		this.server = server;
		this.cart = cart;
		data = State.load(new File(server.dataDir, "goods.xml")).getDocumentElement();
	}


	static GoodsRoutes register(StandInServer server, CartRoutes cart) throws Exception {
		final GoodsRoutes routes = new GoodsRoutes(server, cart);
		server.route("/weshop/item/WsItemDetail", routes::detail);
		server.route("/weshop/order/WsShopCartAdd", routes::cartAdd);
		return routes;
	}

	private Element item(Request request) {
		return State.child(data, "Item", "ID", request.get("ItemID"));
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
			for (Element e : State.children(item, name)) {
				detail.add(copy(e));
			}
		}
		ArrayList<Xml> comments = server.comments.comments(request, Long.parseLong(id), false);
		for (int i = 0; i < Math.min(3, comments.size()); i++) {
			detail.add(comments.get(i));
		}
		String pic = State.children(item, "Pic").isEmpty() ? "" : State.children(item, "Pic").get(0).getAttribute("Url");
		detail.add(new Xml("ShareAction").attr("ActionType", 371).attr("Title", item.getAttribute("Title"))
				.attr("PagePath", "/weshop/item/" + id).attr("IconUrl", pic));
		boolean followed = request.user != null && server.personal.follows.contains(server.personal.me(request) + ":" + uid);
		detail.add(new Xml("Shop").attr("Name", item.getAttribute("ShopName")).attr("ShopID", item.getAttribute("ShopID"))
				.attr("Uid", uid).attr("SecondUid", item.getAttribute("SecondUid")).attr("Collected", followed ? 1 : 0)
				.add(new Xml("ShopAction").attr("ActionType", 200010).attr("ActionParam", "&shopId=" + item.getAttribute("ShopID"))
						.attr("Title", item.getAttribute("ShopName")))
				.add(new Xml("CollectAction").attr("ActionParam", "&hpUid=" + uid + "&Follow=1"))
				.add(new Xml("UncollectAction").attr("ActionParam", "&hpUid=" + uid + "&Follow=0")));
		Xml goods = new Xml("Goods").attr("ID", id).attr("Title", item.getAttribute("Title")).attr("Price", item.getAttribute("Price"))
				.attr("CurrencySymbol", "¥").attr("BuyParam", "&ItemID=" + id);
		for (String name : new String[] { "FirstSpec", "SecondSpec", "Sku" }) {
			for (Element e : State.children(item, name)) {
				goods.add(copy(e));
			}
		}
		return Xml.answer(true, "").attr("LoadParam", "&ItemID=" + id).add(new Xml("Settings").attr("LoadEnabled", 1))
				.add(detail.add(goods)).toString();
	}

	/** Adds Num of the goods ItemID (its sku SkuId, -1 for none) to the caller's cart; answers the cart's count. */
	private synchronized Object cartAdd(Request request) {
		Element item = item(request);
		if (request.user == null || item == null) {
			// the cart answers for the goods it sells itself, and refuses a caller without a login
			return cart.add(request);
		}
		long skuId = Long.parseLong(request.get("SkuId").length() > 0 ? request.get("SkuId") : "-1");
		int num = request.getInt("Num", 0);
		Element sku = State.child(item, "Sku", "ID", String.valueOf(skuId));
		if (skuId == -1 ? !State.children(item, "Sku").isEmpty() : sku == null) {
			return Xml.answer(false, "请选择规格").toString();
		}
		if (num < 1) {
			return Xml.answer(false, "购买数量不正确").toString();
		}
		int stock = Integer.parseInt(sku != null ? sku.getAttribute("Stock") : item.getAttribute("Stock"));
		if (cart.quantity(request, item.getAttribute("ID"), request.get("SkuId")) + num > stock) {
			return Xml.answer(false, "库存不足").toString();
		}
		return cart.add(request);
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

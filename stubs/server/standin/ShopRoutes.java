package standin;

import org.w3c.dom.Element;

import java.io.File;
import java.util.ArrayList;

/**
 * The shop group's paths: a shop's home (its categories and the goods of a category or keyword),
 * the shops around (by city, district and keyword, a page at a time), a shop's detail and its
 * page; seeded from data/shop.xml.
 */
final class ShopRoutes {
	private final Element data;

	private ShopRoutes(StandInServer server) throws Exception {
		data = State.load(new File(server.dataDir, "shop.xml")).getDocumentElement();
	}

	static void register(StandInServer server) throws Exception {
		final ShopRoutes routes = new ShopRoutes(server);
		server.route("/weshop/shop/wsindex", routes::shopHome);
		server.route("/weshop/shoploc/wsloclist", routes::aroundShops);
		server.route("/weshop/shoploc/wslocdetails", routes::shopDetail);
		server.route("/weshop/shoploc/wslocpage", routes::shopPage);
	}

	/** The shop shopId: its categories and its goods of CategoryID (0: all) whose title holds Keyword. */
	private Object shopHome(Request request) throws Exception {
		Element shop = State.child(data, "Shop", "ID", request.get("shopId"));
		if (shop == null) {
			return Xml.answer(false, "没有这家店铺").toString();
		}
		Element answer = data.getOwnerDocument().createElement("Result");
		answer.setAttribute("ShopID", shop.getAttribute("ID"));
		answer.setAttribute("ShopName", shop.getAttribute("Name"));
		for (Element category : State.children(shop, "Category")) {
			answer.appendChild(category.cloneNode(true));
		}
		int category = request.getInt("CategoryID", 0);
		for (Element item : State.children(shop, "Item")) {
			if ((category == 0 || item.getAttribute("Category").equals(String.valueOf(category)))
					&& item.getAttribute("Title").contains(request.get("Keyword"))) {
				answer.appendChild(item.cloneNode(true));
			}
		}
		return State.withStatus(answer);
	}

	/**
	 * The page PageIndex (PageSize a page) of the shops of CityID in the district AreaID (0: all)
	 * whose name or address holds Keyword; titled by the city.
	 */
	private Object aroundShops(Request request) {
		Element city = State.child(data, "City", "ID", request.get("CityID"));
		if (city == null) {
			return Xml.answer(false, "没有这个城市").toString();
		}
		ArrayList<Element> shops = new ArrayList<Element>();
		for (Element shop : State.children(city, "Location")) {
			if ((request.getInt("AreaID", 0) == 0 || shop.getAttribute("District").equals(request.get("AreaID")))
					&& (shop.getAttribute("Name") + shop.getAttribute("Address")).contains(request.get("Keyword"))) {
				shops.add(shop);
			}
		}
		int size = Math.max(1, request.getInt("PageSize", 10));
		int pages = Math.max(1, (shops.size() + size - 1) / size);
		int index = Math.min(pages, Math.max(1, request.getInt("PageIndex", 1)));
		Xml answer = Xml.answer(true, "").attr("Title", city.getAttribute("Name") + "周边商店")
				.add(new Xml("PageInfo").attr("PageIndex", index).attr("PageCount", pages).attr("RecordCount", shops.size()));
		for (int i = (index - 1) * size; i < Math.min(shops.size(), index * size); i++) {
			answer.add(shop(shops.get(i)));
		}
		return answer.toString();
	}

	/** The shop locId of the shops around. */
	private Object shopDetail(Request request) {
		Element shop = location(request.get("locId"));
		return shop == null ? Xml.answer(false, "没有这家商店").toString() : Xml.answer(true, "").add(shop(shop)).toString();
	}

	/** The page of the shop locId. */
	private Object shopPage(Request request) {
		Element shop = location(request.get("locId"));
		if (shop == null) {
			return "<html><head><title>404</title></head><body>没有这家商店</body></html>";
		}
		return "<html><head><title>" + Xml.escape(shop.getAttribute("Name")) + "</title></head><body><p>"
				+ Xml.escape(shop.getTextContent()) + "</p></body></html>";
	}

	private Element location(String id) {
		for (Element city : State.children(data, "City")) {
			Element shop = State.child(city, "Location", "ID", id);
			if (shop != null) {
				return shop;
			}
		}
		return null;
	}

	/** A shop as it is answered; its logo and page are addresses of this server. */
	private static Xml shop(Element shop) {
		Xml xml = new Xml("Shop");
		for (String name : new String[] { "ID", "Name", "BusinessHours", "Address", "Category", "Phone", "Description",
				"DiscountType" }) {
			xml.attr(name, shop.getAttribute(name));
		}
		return xml.attr("LogoUrl", StandInServer.url() + "/pic/shop" + shop.getAttribute("ID") + ".png").attr("DetailUrl",
				StandInServer.url() + "/weshop/shoploc/wslocpage.aspx?locId=" + shop.getAttribute("ID"));
	}
}

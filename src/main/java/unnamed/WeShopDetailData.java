/*
 * Parses a goods detail answer entirely in its constructor, into the nested holder classes. The
 * status, load parameter and settings come from the root, and everything else from its Detail
 * child, each list in document order. Without a Detail child, parsing stops early and detail keeps
 * its defaults: empty lists, no SKUs and a null share action.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The goods detail that the server gives (/weshop/item/WsItemDetail): the goods with its specs,
 * its shop, pictures, links and first comments, whether the page may load again and with what.
 */
public final class WeShopDetailData {
	public ActionResult2 status;
	public Detail detail = new Detail();
	public Settings settings = new Settings();
	/** What the page loads again with. */
	public String loadParam;

	public static final class Settings {
		public boolean loadEnabled;
	}

	public static final class Detail {
		/** The slideshow's pictures. */
		public ArrayList<String> pics = new ArrayList<String>();
		/** The pictures of the goods' description (second tab). */
		public ArrayList<String> images = new ArrayList<String>();
		/** The buyers' pictures (third tab). */
		public ArrayList<PicItem> pictures = new ArrayList<PicItem>();
		public ArrayList<DetailLink> links = new ArrayList<DetailLink>();
		public Comments comments = new Comments();
		public Shop shop = new Shop();
		public Goods goods = new Goods();
		/** The share. */
		public ActionItem action;
	}

	public static final class Comments {
		public ArrayList<CommentItem> items = new ArrayList<CommentItem>();
	}

	public static final class Shop {
		public String name;
		public long shopId;
		/** The seller and the user who recommends the goods. */
		public long uid;
		public long secondUid;
		public ActionItem shopAction;
		/** Whether the caller follows the seller, and the actions that follow and leave. */
		public boolean collected;
		public ActionItem collectAction;
		public ActionItem uncollectAction;
	}

	public static final class Goods {
		public long id;
		public String title;
		/** What buying it adds to the buy screen's parameters. */
		public String buyParam;
		public ArrayList<String> firstSpecs = new ArrayList<String>();
		public ArrayList<String> secondSpecs = new ArrayList<String>();
		public boolean multiSpec;
		/** One row per first spec, one column per second spec (one column without them); null where none. */
		public SkuItem[] skus = new SkuItem[0];
		public Price priceInfo = new Price();
	}

	public static final class Price {
		public String price;
		public String currencySymbol;
	}

	public WeShopDetailData(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		loadParam = root.get("LoadParam");
		// LoadEnabled is read only when Settings exists; otherwise loadEnabled is false.
		settings.loadEnabled = root.child("Settings") != null && root.child("Settings").getBoolean("LoadEnabled");
		XmlNode node = root.child("Detail");
		if (node == null) {
			return;
		}
		for (XmlNode pic : node.children("Pic")) {
			detail.pics.add(pic.get("Url"));
		}
		for (XmlNode image : node.children("Image")) {
			detail.images.add(image.get("Url"));
		}
		for (XmlNode picture : node.children("Picture")) {
			PicItem item = new PicItem();
			item.imageUrl = picture.get("ImageUrl");
			// Prefixing 0 keeps the parse from throwing when there are no digits, and it leaves a
			// number unchanged: 42 becomes 042, still 42.
			item.userId = Long.parseLong("0" + picture.get("UserID"));
			detail.pictures.add(item);
		}
		for (XmlNode link : node.children("Link")) {
			DetailLink item = new DetailLink();
			// Each Link element is itself read as the action, and DetailLink only wraps it; the
			// link click listeners pick entries 1 and 2 by index, so order matters.
			item.action = ActionItem.read(link);
			detail.links.add(item);
		}
		for (XmlNode comment : node.children("Comment")) {
			detail.comments.items.add(CommentItem.read(comment));
		}
		if (node.child("ShareAction") != null) {
			detail.action = ActionItem.read(node.child("ShareAction"));
		}
		// The Shop and Goods children are read directly, with no fallback, so a Detail is expected
		// to carry both.
		XmlNode shop = node.child("Shop");
		detail.shop.name = shop.get("Name");
		detail.shop.shopId = Long.parseLong("0" + shop.get("ShopID"));
		detail.shop.uid = Long.parseLong("0" + shop.get("Uid"));
		detail.shop.secondUid = Long.parseLong("0" + shop.get("SecondUid"));
		detail.shop.collected = shop.getBoolean("Collected");
		detail.shop.shopAction = ActionItem.read(shop.child("ShopAction"));
		detail.shop.collectAction = ActionItem.read(shop.child("CollectAction"));
		// UncollectShopRunnable later sends this action's parameter to unfollow the seller.
		detail.shop.uncollectAction = ActionItem.read(shop.child("UncollectAction"));
		XmlNode goods = node.child("Goods");
		detail.goods.id = Long.parseLong("0" + goods.get("ID"));
		detail.goods.title = goods.get("Title");
		detail.goods.buyParam = goods.get("BuyParam");
		detail.goods.priceInfo.price = goods.get("Price");
		detail.goods.priceInfo.currencySymbol = goods.get("CurrencySymbol");
		for (XmlNode spec : goods.children("FirstSpec")) {
			detail.goods.firstSpecs.add(spec.get("Name"));
		}
		for (XmlNode spec : goods.children("SecondSpec")) {
			detail.goods.secondSpecs.add(spec.get("Name"));
		}
		// Only second specs decide multiSpec; first specs alone leave it false.
		detail.goods.multiSpec = detail.goods.secondSpecs.size() > 0;
		// At least one column, so goods without second specs still get one slot per first spec.
		int columns = Math.max(1, detail.goods.secondSpecs.size());
		// Sized from the spec counts, not from the number of Sku elements: 2 first specs and 3
		// second specs give 6 slots, and with no second specs, 2. Slots with no Sku stay null.
		detail.goods.skus = new SkuItem[detail.goods.firstSpecs.size() * columns];
		for (XmlNode skuNode : goods.children("Sku")) {
			SkuItem sku = new SkuItem();
			// Unlike the other ids, the SKU ID is parsed without the 0 prefix, so it must be
			// digits.
			sku.id = Long.parseLong(skuNode.get("ID"));
			sku.stock = skuNode.getInt("Stock");
			sku.price = skuNode.get("Price");
			// Row-major slot: First picks the row and Second the column, so with 3 columns, First
			// 1 and Second 2 land in slot 1*3+2 = 5; without second specs, Second is expected to
			// be 0.
			detail.goods.skus[skuNode.getInt("First") * columns + skuNode.getInt("Second")] = sku;
		}
	}
}

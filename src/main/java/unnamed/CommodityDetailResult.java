package unnamed;

import java.util.ArrayList;

/**
 * A commodity as its content page describes it: the page's html holds a Commodity element
 * (pictures, texts, two buttons, a service block, an image block and thumbnails).
 */
public final class CommodityDetailResult {
	/** The commodity: its pictures and texts, the first button and its action. */
	public final Info a = new Info();
	/** The service block: b.c its heading (none hides the block), b.a and b.b its lines, b.d its action. */
	public final Block b = new Block();
	/** The image block: c.a its picture, c.b its text (none hides the block), c.c its icon (a drawable's name or an address), c.d its action. */
	public final Block c = new Block();
	/** The second button and its action. */
	public final SecondButton d = new SecondButton();
	/** The thumbnails. */
	public final ArrayList<ThumbnailItem> e = new ArrayList<ThumbnailItem>();

	public static final class Info {
		/** The pictures; one empty entry when there is none. */
		public String[] a;
		/** b price, c summary, d old price, e sales, f freight, g title, h note. */
		public String b, c, d, e, f, g, h;
		public Button i;
		public ActionItem j;
	}

	/** A button: a shown, b disabled, c its style (0, 1, 2), d its label. */
	public static final class Button {
		public boolean a;
		public boolean b;
		public int c;
		public String d;
	}

	public static final class Block {
		public String a, b, c;
		public ActionItem d;
	}

	public static final class SecondButton {
		public Button a;
		public ActionItem b;
	}

	public CommodityDetailResult(String html) throws Exception {
		XmlNode node = XmlNode.parse("<Html>" + html + "</Html>").child("Commodity");
		if (node == null) {
			throw new Exception("no commodity on this page");
		}
		ArrayList<String> pics = new ArrayList<String>();
		for (XmlNode pic : node.children("Pic")) {
			pics.add(pic.get("Url"));
		}
		a.a = pics.isEmpty() ? new String[] { "" } : pics.toArray(new String[0]);
		a.b = node.get("Price");
		a.c = node.get("Summary");
		a.d = node.get("OldPrice");
		a.e = node.get("Sales");
		a.f = node.get("Freight");
		a.g = node.get("Title");
		a.h = node.get("Note");
		a.i = button(node.child("Button"));
		a.j = action(node.child("Button"));
		XmlNode service = node.child("Service");
		b.a = service == null ? "" : service.get("Text");
		b.b = service == null ? "" : service.get("Note");
		b.c = service == null ? "" : service.get("Heading");
		b.d = action(service);
		XmlNode block = node.child("Block");
		c.a = block == null ? "" : block.get("Url");
		c.b = block == null ? "" : block.get("Text");
		c.c = block == null ? "" : block.get("Icon");
		c.d = action(block);
		d.a = button(node.child("Button2"));
		d.b = action(node.child("Button2"));
		for (XmlNode thumb : node.children("Thumb")) {
			ThumbnailItem item = new ThumbnailItem();
			item.a = thumb.get("Url");
			item.b = thumb.get("Caption");
			e.add(item);
		}
	}

	private static Button button(XmlNode node) {
		if (node == null) {
			return null;
		}
		Button button = new Button();
		button.a = node.getBoolean("Shown");
		button.b = node.getBoolean("Disabled");
		button.c = node.getInt("Style");
		button.d = node.get("Label");
		return button;
	}

	/** The action an element names; null when it names none. */
	private static ActionItem action(XmlNode node) {
		return node == null || node.get("ActionType").length() == 0 ? null : ActionItem.read(node);
	}
}

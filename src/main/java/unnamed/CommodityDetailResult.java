/*
 * Parses a content page's html fragment into the commodity's fields, all in the constructor. A
 * missing sub-element gives a null button or action, empty block texts, or a single blank picture.
 * So callers must check buttons and actions for null, but can always read pictures[0].
 */
package unnamed;

import java.util.ArrayList;

/**
 * A commodity as its content page describes it: the page's html holds a Commodity element
 * (pictures, texts, two buttons, a service block, an image block and thumbnails).
 */
public final class CommodityDetailResult {
	/** The commodity: its pictures and texts, the first button and its action. */
	public final Info info = new Info();
	/** The service block: its heading (none hides the block), two lines and its action. */
	public final ServiceBlock service = new ServiceBlock();
	/** The image block: its picture, its text (none hides the block), its icon (a drawable's name or an address) and its action. */
	public final ImageBlock imageBlock = new ImageBlock();
	/** The second button and its action. */
	public final SecondButton secondButton = new SecondButton();
	/** The thumbnails. */
	public final ArrayList<ThumbnailItem> thumbnails = new ArrayList<ThumbnailItem>();

	/**
	 * All fields are set by the constructor.
	 */
	public static final class Info {
		/** The pictures; one empty entry when there is none. */
		public String[] pictures;
		public String price, summary, oldPrice, sales, freight, title, note;
		public Button button;
		public ActionItem action;
	}

	/** A button: whether it shows, whether it is disabled, its style (0, 1, 2) and its label. */
	public static final class Button {
		public boolean shown;
		public boolean disabled;
		public int style;
		public String label;
	}

	public static final class ServiceBlock {
		public String text, note, heading;
		public ActionItem action;
	}

	public static final class ImageBlock {
		public String picture, text, icon;
		public ActionItem action;
	}

	public static final class SecondButton {
		public Button button;
		public ActionItem action;
	}

	public CommodityDetailResult(String html) throws Exception {
		// Wrapping the html in an Html root lets a fragment with several top-level elements parse
		// as one document.
		XmlNode node = XmlNode.parse("<Html>" + html + "</Html>").child("Commodity");
		if (node == null) {
			// Without a Commodity element the constructor throws instead of leaving half-filled
			// fields.
			throw new Exception("no commodity on this page");
		}
		ArrayList<String> pics = new ArrayList<String>();
		for (XmlNode pic : node.children("Pic")) {
			pics.add(pic.get("Url"));
		}
		// With no Pic elements the array holds one empty string, so index 0 always exists. Three
		// Pic elements give an array of three URLs.
		info.pictures = pics.isEmpty() ? new String[] { "" } : pics.toArray(new String[0]);
		info.price = node.get("Price");
		info.summary = node.get("Summary");
		info.oldPrice = node.get("OldPrice");
		info.sales = node.get("Sales");
		info.freight = node.get("Freight");
		info.title = node.get("Title");
		info.note = node.get("Note");
		info.button = button(node.child("Button"));
		// The first Button element supplies both the button and its action. Both are null when the
		// element is missing, and the action is also null when ActionType is empty.
		info.action = action(node.child("Button"));
		XmlNode serviceNode = node.child("Service");
		// A missing Service element leaves all three texts empty.
		service.text = serviceNode == null ? "" : serviceNode.get("Text");
		service.note = serviceNode == null ? "" : serviceNode.get("Note");
		service.heading = serviceNode == null ? "" : serviceNode.get("Heading");
		service.action = action(serviceNode);
		XmlNode block = node.child("Block");
		// Block follows the same pattern: empty texts when it is missing, and the picture comes
		// from its Url attribute.
		imageBlock.picture = block == null ? "" : block.get("Url");
		imageBlock.text = block == null ? "" : block.get("Text");
		imageBlock.icon = block == null ? "" : block.get("Icon");
		imageBlock.action = action(block);
		// Button2 is read the same way as the first button.
		secondButton.button = button(node.child("Button2"));
		secondButton.action = action(node.child("Button2"));
		for (XmlNode thumb : node.children("Thumb")) {
			ThumbnailItem item = new ThumbnailItem();
			item.url = thumb.get("Url");
			item.caption = thumb.get("Caption");
			thumbnails.add(item);
		}
	}

	/**
	 * Returns null for a missing element, so callers can tell an absent button from one with shown
	 * false.
	 */
	private static Button button(XmlNode node) {
		if (node == null) {
			return null;
		}
		Button button = new Button();
		button.shown = node.getBoolean("Shown");
		button.disabled = node.getBoolean("Disabled");
		// Style is read as a plain number and passed on unchecked.
		button.style = node.getInt("Style");
		button.label = node.get("Label");
		return button;
	}

	/** The action an element names; null when it names none. */
	private static ActionItem action(XmlNode node) {
		// Only ActionType decides. An element with an empty ActionType yields null whatever else
		// it holds; otherwise ActionItem.read reads the whole element.
		return node == null || node.get("ActionType").length() == 0 ? null : ActionItem.read(node);
	}
}

/*
 * Holds one cart row's values and has no logic of its own. The text fields start empty, so an
 * unfilled row holds no null strings; groupTitle starts null.
 */
package unnamed;

/**
 * One row of the cart: a seller's row (groupTitle null: its name, goods count, subtotal, notes and
 * the block with its shipping and coupon) or a goods line (groupTitle is the goods' name).
 */
public final class CartItem {
	public String groupTitle;
	public String productName = "";
	public String spec = "";
	public String tagText = "";
	public String statusText = "";
	public int quantity;
	/** The seller's index in the cart. */
	public int groupIndex;
	/** 0 hides the tag, and the status. */
	public int hintVisibility;
	public int statusVisibility;
	public boolean hasPromotion;
	public double price;
	/** The seller's subtotal, as its text. */
	public XmlNode priceInfo;
	/** A goods line's id in the cart. */
	public int lineId;
}

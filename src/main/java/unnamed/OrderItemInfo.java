/*
 * A plain row model of the order detail. The click listeners read its action and actions fields,
 * and a null product marks the sums row instead of a goods line.
 */
package unnamed;

import java.util.ArrayList;

/** A row of the order detail: a goods line (product set) or, without product, the order's sums. */
public final class OrderItemInfo {
	/** The goods' id, or null for the sums row. */
	public String product;
	public String imageUrl;
	public String tagName;
	public String name;
	public String model;
	public DisplayText price;
	public String quantity;
	/** The line's actions; null hides its buttons. */
	public ArrayList<ActionItem> actions;
	/** What a tap on the line opens, or null. */
	public ActionItem action;
}

/*
 * Holds one order as OrderListResult fills it. The goods and actions lists start empty, and each
 * matching child element adds one entry in document order.
 */
package unnamed;

import java.util.ArrayList;

/** One order in the list: its goods, total and up to two actions. */
public final class OrderEntry {
	public int id;
	public String title;
	public String shopName;
	public Money total;
	public ArrayList<OrderGoods> goods = new ArrayList<OrderGoods>();
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	/** The seller's user id, to message the seller. */
	public String sellerUid;
}

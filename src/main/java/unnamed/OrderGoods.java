/*
 * A plain holder that OrderListResult fills from each Goods child of an Order.
 */
package unnamed;

/** One goods line of an order in the list. */
public final class OrderGoods {
	public String imageUrl;
	/** The price as shown. */
	public String price;
	public String itemId;
	public String orderId;
}

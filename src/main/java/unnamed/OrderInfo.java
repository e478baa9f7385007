/*
 * An immutable holder of the order id that OrderItemClickListener passes to showOrder.
 */
package unnamed;

/** An order to show in detail: the request of the order detail screen. */
public final class OrderInfo {
	public final int orderId;

	public OrderInfo(int orderId) {
		this.orderId = orderId;
	}
}

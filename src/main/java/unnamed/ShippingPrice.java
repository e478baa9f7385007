/*
 * A plain holder: ShippingResponse sets all three fields for each Shipping element.
 */
package unnamed;

/** State 1: the fee, with text naming the carrier; 0: free, -1: not delivered there, with text saying so. */
public final class ShippingPrice {
	public int state;
	public String text = "";
	public Money fee;
}

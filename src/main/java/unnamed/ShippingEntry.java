/*
 * A plain pair tying a seller id to its shipping price, filled by ShippingResponse.
 */
package unnamed;

/** One seller's shipping. */
public final class ShippingEntry {
	public int sellerId;
	public ShippingPrice price;
}

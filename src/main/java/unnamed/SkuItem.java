/*
 * A plain holder, filled by WeShopDetailData from each Sku element, with the price kept as text.
 */
package unnamed;

/** One stock-keeping unit of a goods: a choice of both specs with its own stock and price. */
public final class SkuItem {
	public long id;
	public int stock;
	public String price;
}

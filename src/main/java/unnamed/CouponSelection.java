/*
 * Holds one seller's coupon choice; the -1 default means no coupon has been picked.
 */
package unnamed;

/** The coupon chosen for one seller's order; couponId -1 is none. */
public final class CouponSelection {
	public boolean selected;
	public int couponId = -1;
	public int sellerId;
}

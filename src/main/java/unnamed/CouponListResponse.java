/*
 * Parses the XML for one page of coupons: the status, the paging info, every Coupon child in
 * order, and the Coupon children of an optional Extra element.
 */
package unnamed;

import java.util.ArrayList;

/** A page of the user's coupons: the page's place among the pages, its coupons and any added after them. */
public final class CouponListResponse {
	/** Which page this is of how many. */
	public static final class PageInfo {
		public int pageIndex;
		public int pageCount;
	}

	public ActionResult2 status;
	public PageInfo page;
	public ArrayList<OrderItem> coupons = new ArrayList<OrderItem>();
	/** Coupons shown after the page's; null when there are none. */
	public ArrayList<OrderItem> extraCoupons;

	public CouponListResponse(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		// page stays null when PageIndex is empty, so callers can tell an unpaged answer from one
		// that has paging info.
		if (root.get("PageIndex").length() > 0) {
			page = new PageInfo();
			page.pageIndex = root.getInt("PageIndex");
			page.pageCount = root.getInt("PageCount");
		}
		for (XmlNode coupon : root.children("Coupon")) {
			coupons.add(OrderItem.read(coupon));
		}
		// extraCoupons is null without an Extra element, but an empty list when Extra holds no
		// Coupon.
		if (root.child("Extra") != null) {
			extraCoupons = new ArrayList<OrderItem>();
			for (XmlNode coupon : root.child("Extra").children("Coupon")) {
				extraCoupons.add(OrderItem.read(coupon));
			}
		}
	}
}

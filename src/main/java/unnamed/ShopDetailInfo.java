/*
 * A serializable shop record whose static read copies each field from the same-named child of a
 * Shop element; ShopDetailResult uses it to build its shop.
 */
package unnamed;

import java.io.Serializable;

/** A shop of the shops around: where and when it is open, how to call it and its page. */
public final class ShopDetailInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public int id;
	public String name;
	public String logoUrl;
	public String businessHours;
	public String address;
	public String category;
	public String phone;
	public String description;
	/** The address of the shop's page. */
	public String detailUrl;
	/** 1: the shop gives a discount. */
	public int discountType;

	/** Reads a Shop element; missing values are "". */
	public static ShopDetailInfo read(XmlNode node) {
		ShopDetailInfo shop = new ShopDetailInfo();
		shop.id = node.getInt("ID");
		shop.name = node.get("Name");
		shop.logoUrl = node.get("LogoUrl");
		shop.businessHours = node.get("BusinessHours");
		shop.address = node.get("Address");
		shop.category = node.get("Category");
		shop.phone = node.get("Phone");
		shop.description = node.get("Description");
		shop.detailUrl = node.get("DetailUrl");
		// Besides ID, DiscountType is the only value read as an int; every other value stays text,
		// phone and hours included, so no format is checked here.
		shop.discountType = node.getInt("DiscountType");
		return shop;
	}
}

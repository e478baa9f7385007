/*
 * A serializable record of one receiver address, filled field by field from a Receiver XML element
 * by read. Instances made with new start with zero ids, empty strings and isDefault false.
 */
package unnamed;

import java.io.Serializable;

/**
 * One receiver address of the user. Ids are the picked province, city and district (0: not
 * picked); fullAddress is "province city district address".
 */
public final class ReceiverInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/** The server's id, 0 until it is saved. */
	public int id;
	public int provinceId;
	public int cityId;
	public int districtId;
	/**
	 * Empty-string defaults keep a hand-built address free of null text fields.
	 */
	public String address = "";
	public String receiverName = "";
	public String mobileNumber = "";
	public String postCode = "";
	public String fullAddress = "";
	/** The landline: area code, number and extension. */
	public String areaCode = "";
	public String phoneNumber = "";
	public String phoneExt = "";
	public boolean isDefault;

	/** Reads a Receiver element of a server answer. */
	public static ReceiverInfo read(XmlNode node) {
		// read makes a new object for each element, and every field below is overwritten by
		// whatever XmlNode returns, so the defaults above only hold for objects built with new
		// directly.
		ReceiverInfo info = new ReceiverInfo();
		info.id = node.getInt("ID");
		info.provinceId = node.getInt("ProvinceID");
		info.cityId = node.getInt("CityID");
		info.districtId = node.getInt("DistrictID");
		info.address = node.get("Address");
		info.receiverName = node.get("ReceiverName");
		info.mobileNumber = node.get("MobileNumber");
		info.postCode = node.get("PostCode");
		info.fullAddress = node.get("FullAddress");
		info.areaCode = node.get("AreaCode");
		info.phoneNumber = node.get("PhoneNumber");
		info.phoneExt = node.get("PhoneExt");
		info.isDefault = node.getBoolean("IsDefault");
		return info;
	}
}

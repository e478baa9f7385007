/*
 * Carries a region's id and name, read from XML. It can be passed between screens either as a
 * parcel or serialized.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One region of the server's tree: a province, a city or a district (also a district of the shops
 * around). Parcelable for the picker's "preCity" path, Serializable inside CityListResult.
 */
public final class CityItem implements Parcelable, Serializable {
	private static final long serialVersionUID = 1L;

	public static final Parcelable.Creator<CityItem> CREATOR = new CityItemCreator();

	public int id;
	public String name = "";

	/** Reads a region element of a server answer (attributes ID and Name). */
	public static CityItem read(XmlNode node) {
		CityItem item = new CityItem();
		item.id = node.getInt("ID");
		item.name = node.get("Name");
		return item;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The write order, id then name, must match the read order in CityItemCreator, or the
		// fields come back wrong.
		out.writeInt(id);
		out.writeString(name);
	}
}

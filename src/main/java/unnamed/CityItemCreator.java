/*
 * Rebuilds a CityItem by reading an int and then a string, the same order CityItem.writeToParcel
 * writes them. newArray only allocates.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Makes CityItems back from a parcel (CityItem.CREATOR). */
final class CityItemCreator implements Parcelable.Creator<CityItem> {

	@Override
	public CityItem createFromParcel(Parcel in) {
		CityItem item = new CityItem();
		item.id = in.readInt();
		item.name = in.readString();
		return item;
	}

	@Override
	public CityItem[] newArray(int size) {
		return new CityItem[size];
	}
}

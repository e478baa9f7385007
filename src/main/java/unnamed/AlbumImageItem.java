/*
 * Carries one picture of an upload list across screens as a Parcelable. writeToParcel and CREATOR
 * must keep the same field order: sourceType, url, progress, deletable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture chosen for an upload: a photo of the device (sourceType 1, url its file) or the
 * add tile that ends a list (sourceType 3); its upload's progress in percent and whether it may
 * be removed (deletable 1).
 */
public final class AlbumImageItem implements Parcelable {
	public int sourceType;
	public String url = "";
	public int progress;
	/**
	 * New items start removable, with progress 0.
	 */
	public int deletable = 1;

	public AlbumImageItem(int sourceType, String url) {
		this.sourceType = sourceType;
		this.url = url;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(sourceType);
		out.writeString(url);
		out.writeInt(progress);
		out.writeInt(deletable);
	}

	public static final Parcelable.Creator<AlbumImageItem> CREATOR = new Parcelable.Creator<AlbumImageItem>() {
		@Override
		public AlbumImageItem createFromParcel(Parcel in) {
			// Java evaluates the arguments left to right, so sourceType is read before url,
			// matching the write order.
			AlbumImageItem item = new AlbumImageItem(in.readInt(), in.readString());
			item.progress = in.readInt();
			item.deletable = in.readInt();
			return item;
		}

		@Override
		public AlbumImageItem[] newArray(int size) {
			return new AlbumImageItem[size];
		}
	};
}

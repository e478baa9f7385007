/*
 * Removes one album image when its row is tapped. For a sourceType 1 image it first unchecks the
 * picker entries whose id matches the image url. It then refreshes both adapters and the count
 * text.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import cn.ralrotra.client3483468.view.WeShopAlbumView;

final class AlbumItemRemoveListener implements OnClickListener {
	private AlbumAdapter adapter;
	/**
	 * Position captured when the row was built; it indexes the shared image list at click time.
	 */
	private int position;

	AlbumItemRemoveListener(AlbumAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		if (WeShopAlbumView.getImages(adapter.albumView).get(position).sourceType == 1) {
			// uncheck the matching entry in the photo picker
			for (int i = 0; i < WeShopAlbumView.getPhotoPicker(adapter.albumView).photoIds.size(); ++i) {
				if ((WeShopAlbumView.getPhotoPicker(adapter.albumView).photoIds.get(i) + "").equals(WeShopAlbumView
						.getImages(adapter.albumView).get(position).url)) {
					WeShopAlbumView.getPhotoPicker(adapter.albumView).checked.set(i, false);
				}
			}
			WeShopAlbumView.getPhotoPickerAdapter(adapter.albumView).notifyDataSetChanged();
		}
		WeShopAlbumView.getImages(adapter.albumView).remove(position);
		// After removal, for example from 5 entries to 4, getCount gives 3 and the text reads 3/9.
		WeShopAlbumView.setImageCount(adapter.albumView, adapter.getCount());
		WeShopAlbumView.getCountText(adapter.albumView).setText(
				adapter.getCount() + "/9");
		WeShopAlbumView.getAlbumAdapter(adapter.albumView).notifyDataSetChanged();
	}
}

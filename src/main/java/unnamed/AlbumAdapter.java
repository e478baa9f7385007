/*
 * Adapts WeShopAlbumView's image list into rows built from album_item, and loads each image whose
 * sourceType is 1 into its row's ImageView. Every row gets an AlbumItemRemoveListener for its
 * position, which edits the same list and then refreshes this adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopAlbumView;

public final class AlbumAdapter extends BaseAdapter {
	final WeShopAlbumView albumView;

	public AlbumAdapter(WeShopAlbumView view) {
		this.albumView = view;
	}

	public final Object getItem(int position) {
		return WeShopAlbumView.getImages(albumView).get(position);
	}

	public final int getCount() {
		// One fewer than the list size: with 4 entries, rows 0 to 2 show and the last entry never
		// does.
		return WeShopAlbumView.getImages(albumView).size() - 1;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		AlbumImageItem image = WeShopAlbumView.getImages(albumView).get(position);
		if (image != null) {
			ImageView albumImage;
			// Recycled rows keep their ImageView as the tag, so inflation and lookup are skipped.
			if ((view != null) && (view.getTag() != null)) {
				albumImage = (ImageView) view.getTag();
			} else {
				LayoutInflater layoutInflater = LayoutInflater
						.from(WeShopAlbumView.getHostActivity(albumView));
				view = layoutInflater.inflate(R.layout.album_item, null);
				albumImage = (ImageView) view.findViewById(R.id.item_image);
				view.setTag(albumImage);
			}
			if (image.sourceType == 1) {
				WeShopAlbumView.getHostActivity(albumView).imageLoader.loadImage(
						WeShopAlbumView.getHostActivity(albumView), image.url + "",
						albumImage, null, 0, 0, null, 5);
			}
			view.setOnClickListener(new AlbumItemRemoveListener(this, position));
		}
		return view;
	}
}

/*
 * Shows the picture names passed in the "piclist" extra as a full-screen gallery. The constructor
 * inflates the layout and stores the names, title view, gallery and adapter in the activity, where
 * AlbumTouchListener reads them back. Selecting a picture writes its place into the title, and
 * PictureAdapter loads each picture from the server.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.AlbumActivity;
import cn.ralrotra.client3483468.R;

/** The album: the "piclist" pictures in a gallery to swipe through, the shown one's number as title. */
public final class AlbumView extends LinearLayout implements AdapterView.OnItemSelectedListener {
	private final AlbumActivity activity;

	public AlbumView(AlbumActivity activity, Context context) {
		super(context);
		this.activity = activity;
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		inflate(context, R.layout.album, this);
		String[] pictures = activity.getIntent().getStringArrayExtra("piclist");
		// A missing extra becomes an empty array, so the adapter's count is 0 and no lookup meets
		// null.
		AlbumActivity.setPictureNames(activity, pictures == null ? new String[0] : pictures);
		AlbumActivity.setTitleView(activity, (TextView) findViewById(R.id.album_title));
		Gallery gallery = AlbumActivity.setGallery(activity, (Gallery) findViewById(R.id.album_gallery));
		gallery.setAdapter(AlbumActivity.setAdapter(activity, new PictureAdapter()));
		gallery.setOnItemSelectedListener(this);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Positions count from 0, so the third of seven pictures shows "3/7".
		AlbumActivity.getTitleView(activity).setText((position + 1) + "/" + AlbumActivity.getPictureNames(activity).length);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/** One picture a page, as large as the screen allows. */
	private final class PictureAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return AlbumActivity.getPictureNames(activity).length;
		}

		@Override
		public Object getItem(int position) {
			return AlbumActivity.getPictureNames(activity)[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view is reused only when it is an ImageView; any other view is replaced
			// by a new one.
			ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
			image.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// A width and height of 0 add no size to the address, and FIT_CENTER fits the picture
			// into the screen while keeping its shape.
			activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, AlbumActivity.getPictureNames(activity)[position], 0, 0),
					image, activity.defaultImage, 0, 0, null, 0);
			return image;
		}
	}
}

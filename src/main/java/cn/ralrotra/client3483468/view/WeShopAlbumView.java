/*
 * Lets the user pick up to 9 photos from a folder or the camera. The host passes the photos
 * already picked as "SelectedPics" and a folder path as "CoverInfo". The constructor makes sure
 * images ends with exactly one add tile (sourceType 3), lists the folder's jpg, jpeg and png files
 * in name order and marks those already picked. images and photoPicker's two parallel lists are
 * the shared state: each tap or camera result changes them, and showCount refreshes both grids and
 * the count. onActivityResult adds cameraImagePath, which is set only through setCameraImagePath.
 */
package cn.ralrotra.client3483468.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import unnamed.ActivityResultListener;
import unnamed.AlbumActivityHelper;
import unnamed.AlbumAdapter;
import unnamed.AlbumImageItem;

/**
 * The album picker (actionType 200007): the photos of the folder that the "CoverInfo" extra names,
 * a tap picks or drops one, up to 9; the picked ones in a grid below (a tap removes one), a
 * camera button, and "done", which answers 50000 with "SelectedPics" (the picked photos and the
 * add tile that ends the list).
 */
public class WeShopAlbumView extends LinearLayout implements AdapterView.OnItemClickListener, View.OnClickListener,
		ActivityResultListener {
	/** The folder's photos and which of them are picked. */
	public static final class PhotoPicker {
		/**
		 * Parallel with checked: checked.get(i) tells whether photoIds.get(i) is in images.
		 */
		public final ArrayList<String> photoIds = new ArrayList<String>();
		public final ArrayList<Boolean> checked = new ArrayList<Boolean>();
	}

	private final BaseActivity hostActivity;
	private ArrayList<AlbumImageItem> images;
	private final AlbumAdapter albumAdapter;
	private final TextView countText;
	private int imageCount;
	private final PhotoPicker photoPicker = new PhotoPicker();
	private final BaseAdapter photoPickerAdapter;
	private String cameraImagePath;
	private final View limitHintView;
	/**
	 * Shakes the limit hint sideways by 12 px each way.
	 */
	private final Animation limitAnimation = new TranslateAnimation(-12, 12, 0, 0);

	public WeShopAlbumView(BaseActivity activity, Intent intent) {
		super(activity);
		hostActivity = activity;
		setOrientation(VERTICAL);
		inflate(activity, R.layout.weshop_album, this);
		images = intent.getParcelableArrayListExtra("SelectedPics");
		if (images == null) {
			images = new ArrayList<AlbumImageItem>();
		}
		// The tile is added only when the last item isn't already one, so a list that comes back
		// with its tile keeps just one. Example: [a, b, tile] stays as is; [a, b] becomes [a, b,
		// tile].
		if (images.isEmpty() || images.get(images.size() - 1).sourceType != 3) {
			images.add(new AlbumImageItem(3, ""));
		}
		String folder = (String) intent.getSerializableExtra("CoverInfo");
		// listFiles gives null when the path is not a readable folder, and no folder means no
		// photos.
		File[] files = folder == null ? null : new File(folder).listFiles();
		if (files != null) {
			// File sorts by path, so within one folder the grid follows file names.
			Arrays.sort(files);
			for (File file : files) {
				// Lower-cased so upper-case extensions match too; the whole name must end in one
				// of the three.
				if (file.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png)")) {
					photoPicker.photoIds.add(file.getAbsolutePath());
					// indexOf compares full paths, so a photo counts as picked only under the same
					// absolute path.
					photoPicker.checked.add(indexOf(file.getAbsolutePath()) >= 0);
				}
			}
		}
		limitAnimation.setDuration(60);
		// A repeat count of 4 plays the swing 5 times, reversing each time: 300 ms in all.
		limitAnimation.setRepeatCount(4);
		limitAnimation.setRepeatMode(Animation.REVERSE);
		limitHintView = findViewById(R.id.album_limit_hint);
		countText = (TextView) findViewById(R.id.album_count);
		albumAdapter = new AlbumAdapter(this);
		((GridView) findViewById(R.id.album_selected)).setAdapter(albumAdapter);
		photoPickerAdapter = new PhotoAdapter();
		GridView photos = (GridView) findViewById(R.id.album_photos);
		photos.setAdapter(photoPickerAdapter);
		photos.setOnItemClickListener(this);
		new AlbumActivityHelper(this).attach(findViewById(R.id.album_camera));
		findViewById(R.id.album_done).setOnClickListener(this);
		// Registered so the camera's result reaches onActivityResult.
		BaseActivity.setActivityResultListener(activity, this);
		// Shows the count and draws both grids before any tap.
		showCount();
	}

	private int indexOf(String url) {
		// The loop stops before the last entry, the add tile, so the tile is never matched.
		for (int i = 0; i < images.size() - 1; i++) {
			if (images.get(i).url.equals(url)) {
				return i;
			}
		}
		return -1;
	}

	private void showCount() {
		// The figure is albumAdapter's count, so it shows what the picked grid holds, not the
		// folder grid's check marks.
		imageCount = albumAdapter.getCount();
		countText.setText(imageCount + "/9");
		albumAdapter.notifyDataSetChanged();
		photoPickerAdapter.notifyDataSetChanged();
	}

	/** Adds a photo before the add tile, unless 9 are picked: then the hint shakes. */
	private boolean add(String url) {
		// With the tile last, 10 entries mean 9 photos. Example: 8 photos and the tile give size
		// 9, and the new photo goes in at index 8, just before the tile; at size 10 it is refused.
		if (images.size() >= 10) {
			limitHintView.startAnimation(limitAnimation);
			return false;
		}
		images.add(images.size() - 1, new AlbumImageItem(1, url));
		return true;
	}

	/** A tap on a photo of the folder picks it, or drops it when picked. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String url = photoPicker.photoIds.get(position);
		if (photoPicker.checked.get(position)) {
			// Relies on checked and images agreeing, so a checked photo is found in images.
			images.remove(indexOf(url));
			photoPicker.checked.set(position, false);
		} else if (add(url)) {
			photoPicker.checked.set(position, true);
		}
		showCount();
	}

	/** Done: the picked photos go back to the screen that asked. */
	@Override
	public void onClick(View v) {
		// The result code is 50000, not RESULT_OK, and the list sent still ends with the add tile.
		hostActivity.setResult(50000, new Intent().putParcelableArrayListExtra("SelectedPics", images));
		hostActivity.finish();
	}

	/** The camera's photo (request 50001) is picked. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled camera or a full album adds nothing, and the count is refreshed only when a
		// photo went in.
		if (requestCode == 50001 && resultCode == Activity.RESULT_OK && add(cameraImagePath)) {
			showCount();
		}
	}

	/** The folder's photos, a red frame round the picked ones. */
	private final class PhotoAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return photoPicker.photoIds.size();
		}

		@Override
		public Object getItem(int position) {
			return photoPicker.photoIds.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each cell is a square a quarter of the screen wide.
			int size = hostActivity.screenWidth / 4;
			// A recycled cell is reused only when it is an ImageView.
			ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(hostActivity);
			image.setLayoutParams(new GridView.LayoutParams(size, size));
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setPadding(6, 6, 6, 6);
			// The red background shows through the 6 px padding as a frame round the photo.
			image.setBackgroundColor(photoPicker.checked.get(position) ? Color.RED : Color.TRANSPARENT);
			hostActivity.imageLoader.loadImage(hostActivity, photoPicker.photoIds.get(position), image, size, size, null, 5);
			return image;
		}
	}

	public static ArrayList<AlbumImageItem> getImages(WeShopAlbumView view) {
		return view.images;
	}

	public static BaseActivity getHostActivity(WeShopAlbumView view) {
		return view.hostActivity;
	}

	public static AlbumAdapter getAlbumAdapter(WeShopAlbumView view) {
		return view.albumAdapter;
	}

	public static TextView getCountText(WeShopAlbumView view) {
		return view.countText;
	}

	public static int setImageCount(WeShopAlbumView view, int count) {
		view.imageCount = count;
		return count;
	}

	public static PhotoPicker getPhotoPicker(WeShopAlbumView view) {
		return view.photoPicker;
	}

	public static BaseAdapter getPhotoPickerAdapter(WeShopAlbumView view) {
		return view.photoPickerAdapter;
	}

	public static String getCameraImagePath(WeShopAlbumView view) {
		return view.cameraImagePath;
	}

	public static String setCameraImagePath(WeShopAlbumView view, String path) {
		view.cameraImagePath = path;
		return path;
	}

	public static View getLimitHintView(WeShopAlbumView view) {
		return view.limitHintView;
	}

	public static Animation getLimitAnimation(WeShopAlbumView view) {
		return view.limitAnimation;
	}
}

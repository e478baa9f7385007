/*
 * Runs one AsyncTask per picture request. doInBackground reads a device file or downloads the url,
 * scales the picture when both sizes are positive, and stores it through ImageLoader.remember.
 * onPostExecute shows it only while the view's image_url tag still equals this url.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client3483468.R;

/** Fetches one picture for ImageLoader and shows it if the view still wants it. */
final class PictureLoadTask extends AsyncTask<Object, Object, Bitmap> {
	private final Context context;
	private final String url;
	private final ImageView view;
	private final int width;
	private final int height;
	/** 5: url is a file of the device. */
	private final int mode;

	PictureLoadTask(Context context, String url, ImageView view, int width, int height, int mode) {
		this.context = context;
		this.url = url;
		this.view = view;
		this.width = width;
		this.height = height;
		this.mode = mode;
	}

	@Override
	protected Bitmap doInBackground(Object... params) {
		try {
			Bitmap bitmap = mode == 5 ? BitmapFactory.decodeFile(url) : HttpClient.downloadBitmap(context, url);
			// A zero or negative size keeps the loaded size. For example, 120 by 0 skips scaling.
			if (width > 0 && height > 0) {
				bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
			}
			// The picture is stored before the tag is checked, so it is kept even when the view no
			// longer wants it.
			ImageLoader.remember(url, bitmap);
			return bitmap;
		} catch (Exception e) {
			ApiClient.log("ImageLoader", "no picture at " + url + ": " + e.getMessage());
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// The tag check stops a reused view from showing a picture that was meant for an earlier
		// url.
		if (bitmap != null && url.equals(view.getTag(R.id.image_url))) {
			view.setImageBitmap(bitmap);
		}
	}
}

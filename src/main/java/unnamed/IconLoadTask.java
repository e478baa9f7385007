/*
 * Gets an icon bitmap off the UI thread, from a private file cache or else by download and
 * scaling. On the UI thread it then shows the icon, marks the activity as started, and counts down
 * HtmlModeActivity's icon latch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client3483468.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask {
	final HtmlModeActivity activity;
	private Context context;
	private ImageView imageView;
	ArrayList items;

	public IconLoadTask(HtmlModeActivity activity, Context context, ImageView imageView, ArrayList items) {
		this.activity = activity;
		this.context = context;
		this.imageView = imageView;
		this.items = items;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		// Only params[0], the icon URL, is used.
		return loadBitmap((String[]) params);
	}
	
	// Loads the icon from the local cache file, or downloads it, scales it to 60% of the screen width and caches it.
	private Bitmap loadBitmap(String... params) {
		Bitmap bitmap = null;
		try {
			String iconUrl = params[0];
			// The cache file name comes from DisplayUtil.toKey of the URL, so the same URL is read
			// from the same file on later runs.
			String cacheKey = "ZHUI_ICONCACHE_" + DisplayUtil.toKey(iconUrl) + ".png";
			if (activity.getFileStreamPath(cacheKey).exists()) {
				bitmap = BitmapFactory.decodeFile(activity.getFileStreamPath(cacheKey).getAbsolutePath());
			} else {
				Bitmap origin = HttpClient.downloadBitmap(context, iconUrl);
				int originHeight = origin.getHeight();
				int originWidth = origin.getWidth();
				// Multiply before divide, in ints. A 1080 px screen gives 648; a 300x150 image
				// then gets a height of 150 * 648 / 300 = 324.
				int newWidth = activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
				int newHeight = originHeight * newWidth / originWidth;
				bitmap = Bitmap.createScaledBitmap(origin, newWidth, newHeight, true);
				origin.recycle();
				FileOutputStream fos = activity.openFileOutput(cacheKey, Context.MODE_PRIVATE);
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		if (bitmap != null) {
			this.imageView.setImageBitmap(bitmap);
			// Only an ad of type 0 makes the icon clickable.
			if (activity.advInfo.type == 0) {
				this.imageView.setOnClickListener(new IconClickListener(this));
			}
			HtmlModeActivity.markStarted(activity, true);
		}
		// The count-down runs even when loading failed, so anyone waiting on the latch is released
		// either way.
		HtmlModeActivity.getIconLoaded().countDown();
	}
}

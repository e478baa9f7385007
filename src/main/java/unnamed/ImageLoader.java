/*
 * Shows pictures in image views, first from a shared map of bitmaps keyed by url, else through a
 * PictureLoadTask on the shared thread pool. The url is stored as the view's tag before anything
 * else, so the view always records its latest request. remember fills the map, and every access
 * locks it, so it can be called from any thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.util.HashMap;

import cn.ralrotra.client3483468.R;

/**
 * Loads pictures off the UI thread into image views, keeping them in memory. A view that was
 * asked for another picture meanwhile is left alone.
 */
public final class ImageLoader {
	/**
	 * Static and private, so every instance shares it; nothing in this class removes an entry.
	 */
	private static final HashMap<String, Bitmap> memory = new HashMap<String, Bitmap>();
	public ImageLoader(Activity activity) {
	}

	public void loadImage(Context context, String url, ImageView view, int width, int height, String ext, int mode) {
		loadImage(context, url, view, null, width, height, ext, mode);
	}

	/**
	 * Shows the placeholder, if any, then the picture at url (with mode 5 a file of the device),
	 * scaled to width by height when both are above 0.
	 */
	public void loadImage(Context context, String url, ImageView view, Bitmap placeholder, int width, int height,
			String ext, int mode) {
		// A null view or empty url shows nothing, not even the placeholder.
		if (view == null || url == null || url.length() == 0) {
			return;
		}
		// Tagged before the map lookup, so even a map hit replaces any older url still pending for
		// this view.
		view.setTag(R.id.image_url, url);
		Bitmap known;
		synchronized (memory) {
			known = memory.get(url);
		}
		if (known != null) {
			view.setImageBitmap(known);
			return;
		}
		if (placeholder != null) {
			view.setImageBitmap(placeholder);
		}
		// The thread pool lets several pictures load at once rather than one after another.
		new PictureLoadTask(context, url, view, width, height, mode).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	static void remember(String url, Bitmap bitmap) {
		synchronized (memory) {
			memory.put(url, bitmap);
		}
	}
}

/*
 * Fetches one picture off the UI thread and sets it as a view's background once it arrives.
 * doInBackground has ApiClient build the full address from url and HttpClient download the bitmap;
 * any exception is logged and becomes null. onPostExecute runs on the UI thread and skips null, so
 * the view keeps the background it had.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/** Loads a picture of the server and makes it a view's background; a picture that fails is left out. */
public final class ImageLoadTask extends AsyncTask<Object, Object, Bitmap> {
	private final Activity activity;
	private final View view;
	private final String url;

	public ImageLoadTask(Activity activity, View view, String url) {
		this.activity = activity;
		this.view = view;
		this.url = url;
	}

	@Override
	protected Bitmap doInBackground(Object... params) {
		try {
			return HttpClient.downloadBitmap(activity, ApiClient.getImageUrl(activity, url, 0, 0));
		} catch (Exception e) {
			ApiClient.logError("ImageLoadTask", url, e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bitmap));
		}
	}
}

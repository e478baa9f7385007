/*
 * Builds a one-image HTML page in the background, then loads it into the activity's web view on
 * the UI thread, with the server URL as its base.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3483468.ImageViewerActivity;

/** Loads the viewer's picture (by its source id, as large as it is) into its web view. */
public final class ViewerLoadTask extends AsyncTask<Object, Object, String> {
	private final ImageViewerActivity activity;
	private final String sourceId;

	public ViewerLoadTask(ImageViewerActivity activity, String sourceId) {
		this.activity = activity;
		this.sourceId = sourceId;
	}

	@Override
	protected String doInBackground(Object... params) {
		// Only the URL lookup happens off the UI thread; width:100% fits the picture to the web
		// view's width, with the margins removed.
		return "<html><body style=\"margin:0;background:#000000\"><img src=\""
				+ ApiClient.getImageUrl(activity, sourceId, 0, 0) + "\" style=\"width:100%\"/></body></html>";
	}

	@Override
	protected void onPostExecute(String page) {
		activity.webView.loadDataWithBaseURL(AppConfig.getServerUrl(activity, ""), page, "text/html", "utf-8", null);
	}
}

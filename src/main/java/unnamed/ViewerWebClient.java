/*
 * When a page fails to load, shows a long toast with the web error text followed by the WebView's
 * error description. onPageFinished only does the base class's work, so a finished page has no
 * extra effect here.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.ralrotra.client3483468.ImageViewerActivity;
import cn.ralrotra.client3483468.R;

public final class ViewerWebClient extends WebViewClient {
	private ImageViewerActivity activity;
	
	public ViewerWebClient(ImageViewerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Toast.makeText(activity, activity.getString(R.string.web_error) + ": " + description, Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
}

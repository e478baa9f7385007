/*
 * Passes page load progress to the viewer activity's window progress, times 100. WebView reports 0
 * to 100 and Activity.setProgress takes 0 to 10000, so 50 becomes 5000.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3483468.ImageViewerActivity;

public final class ViewerChromeClient extends WebChromeClient {
	private ImageViewerActivity activity;
	
	public ViewerChromeClient(ImageViewerActivity activity) {
		super();
		this.activity = activity;
	}

    @Override
    public final void onProgressChanged(WebView view, int progress) {
    	activity.setProgress(progress * 100);
    }
}

/*
 * Shows a page's JavaScript alert as a native dialog with the alert text and a close button; the
 * constructor passes only the wrapped client to MyWebChromeClient.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3483468.MyApplication;
import cn.ralrotra.client3483468.MyWebChromeClient;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopAroundDetailView;

public final class AlertWebChromeClient extends MyWebChromeClient {

	public AlertWebChromeClient(WeShopAroundDetailView view, WebChromeClient client) {
		super(client);
	}
	
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
    {
    	AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity)
    		.setTitle(R.string.dialog_title)
    		.setMessage(message)
    		.setNegativeButton(R.string.close, new AlertOkListener(this));
    	builder.setCancelable(true);
    	builder.create();
    	builder.show();
    	// Cancels the result at once, so the page resumes without waiting for the dialog;
    	// returning true keeps WebView from showing its own alert.
    	result.cancel();
    	return true;
    }

}

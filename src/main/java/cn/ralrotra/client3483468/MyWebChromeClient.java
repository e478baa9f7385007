/*
 * Passes the page's file request from onShowFileChooser to the one-argument openFileChooser,
 * wrapping the array callback in a single-Uri callback. A subclass that overrides that one method
 * therefore serves both callback styles. As written, every overload answers null at once.
 */
package cn.ralrotra.client3483468;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A chrome client whose file chooser is the openFileChooser of older WebViews: a page's file
 * input (onShowFileChooser) comes to openFileChooser, whose Uri answers the page. Without an
 * override no file is chosen. The plain client handed in has nothing to add.
 */
public class MyWebChromeClient extends WebChromeClient {

	public MyWebChromeClient(WebChromeClient chromeClient) {
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg) {
		uploadMsg.onReceiveValue(null);
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
		uploadMsg.onReceiveValue(null);
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		uploadMsg.onReceiveValue(null);
	}

	@Override
	public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
		// Only the one-argument overload is reached from here, so the accept types and capture
		// settings in params are never passed on.
		openFileChooser(new ValueCallback<Uri>() {
			@Override
			public void onReceiveValue(Uri uri) {
				// A null Uri becomes a null array, which the WebView takes as a cancelled choice;
				// one Uri becomes a one-element array.
				filePathCallback.onReceiveValue(uri == null ? null : new Uri[] { uri });
			}
		});
		// True means this client answers the request, so filePathCallback must always be called;
		// the call above always does so before returning.
		return true;
	}
}

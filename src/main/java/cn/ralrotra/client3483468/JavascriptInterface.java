/*
 * Lets page scripts call close(), which finishes the HtmlModeActivity given at construction.
 */
package cn.ralrotra.client3483468;

/** What the web page mode's pages may call, as window.zhuievent: close() leaves the page mode. */
public class JavascriptInterface {
	private final HtmlModeActivity activity;

	public JavascriptInterface(HtmlModeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Without this annotation, scripts on newer Android versions cannot see the method.
	 */
	@android.webkit.JavascriptInterface
	public void close() {
		activity.finish();
	}
}

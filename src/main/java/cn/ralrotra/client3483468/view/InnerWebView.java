/*
 * A WebView that loads the page URL ApiClient.getPageUrl gives for the item. It hands navigation,
 * chrome events and downloads to WebPageClient, WebChromeHandler and DownloadStartListener2. It
 * registers with the host BaseActivity so activity results reach onActivityResult. mUploadMessage
 * holds the page's pending file callback until one result answers it, and historyback holds the
 * pages the back key walks.
 */
package cn.ralrotra.client3483468.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Stack;

import cn.ralrotra.client3483468.BaseActivity;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.ApiClient;
import unnamed.DownloadStartListener2;
import unnamed.HistoryEntry;
import unnamed.WebChromeHandler;
import unnamed.WebPageClient;

/**
 * A web page inside a screen (the item's PagePath): its links go through ApiClient.parseUrl, back
 * goes through the pages it has shown, downloads are asked first, and a chosen file answers the
 * page's file input.
 */
public class InnerWebView extends WebView implements ActivityResultListener {
	public BaseActivity context;
	public Handler mHandler = new Handler(Looper.getMainLooper());
	public ValueCallback<Uri> mUploadMessage;
	/**
	 * The top entry is dropped as the page on screen, and the one below it is popped and loaded.
	 * Example: [A, B, C] becomes [A] and B is loaded.
	 */
	public Stack<HistoryEntry> historyback = new Stack<HistoryEntry>();
	public String OrgTitle = "";

	public InnerWebView(BaseActivity context, ActionItem item) {
		super(context);
		this.context = context;
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new WebPageClient(this));
		setWebChromeClient(new WebChromeHandler(this, new WebChromeClient()));
		setDownloadListener(new DownloadStartListener2(this));
		// Without this registration the file chooser's result would never reach onActivityResult.
		BaseActivity.setActivityResultListener(context, this);
		loadUrl(ApiClient.getPageUrl(context, item));
	}

	/** The chooser's file (request 1) answers the page's file input; cancelled, no file. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && mUploadMessage != null) {
			// A cancel or an empty intent still answers with null, so the page's callback always
			// completes; clearing it keeps a later result from answering twice.
			mUploadMessage.onReceiveValue(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
			mUploadMessage = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With one entry or none, back falls through to the WebView's own handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && historyback.size() > 1) {
			historyback.pop();
			loadUrl(historyback.pop().url);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

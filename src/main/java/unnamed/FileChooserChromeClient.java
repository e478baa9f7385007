/*
 * Wraps another chrome client and handles two things for the web page. For file uploads, it stores
 * the page's ValueCallback on HtmlModeActivity and opens a system chooser with request code 1, so
 * the activity's result handling must deliver the pick to that stored callback. JavaScript alerts
 * are shown as a native dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3483468.HtmlModeActivity;
import cn.ralrotra.client3483468.MyWebChromeClient;
import cn.ralrotra.client3483468.R;

final class FileChooserChromeClient extends MyWebChromeClient {
	private HtmlModeInitializer owner;
	
	FileChooserChromeClient(HtmlModeInitializer owner, WebChromeClient innerChromeClient) {
		super(innerChromeClient);
		this.owner = owner;
	}

	@Override
	public final void openFileChooser(ValueCallback uploadFile, String acceptType, String capture) {
		HtmlModeActivity.setUploadMsg(owner.host.activity, uploadFile);
		Intent intent = new Intent("android.intent.action.GET_CONTENT");
	    intent.addCategory("android.intent.category.OPENABLE");
	    // Both overloads that take acceptType offer images only; acceptType and capture are
	    // ignored. They also overwrite any callback that is still pending.
	    intent.setType("image/*");
	    owner.host.activity.startActivityForResult(Intent.createChooser(intent, owner.host.activity.getString(R.string.openimg)), 1);
	}

	@Override
	public final void openFileChooser(ValueCallback uploadFile, String acceptType) {
		HtmlModeActivity.setUploadMsg(owner.host.activity, uploadFile);
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        owner.host.activity.startActivityForResult(Intent.createChooser(intent, owner.host.activity.getString(R.string.openimg)), 1);
	}

	@Override
	public final void openFileChooser(ValueCallback uploadFile) {
		// This one-argument form starts a chooser only when no callback is pending, and it accepts
		// any file type.
		if (HtmlModeActivity.getUploadMsg(owner.host.activity) == null) {
			HtmlModeActivity.setUploadMsg(owner.host.activity, uploadFile);
			Intent intent = new Intent("android.intent.action.GET_CONTENT");
	        intent.addCategory("android.intent.category.OPENABLE");
	        intent.setType("*/*");
			owner.host.activity.startActivityForResult(Intent.createChooser(intent, owner.host.activity.getString(R.string.selectfile)), 1);
		}
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result){
		AlertDialog.Builder b = new AlertDialog.Builder(owner.host.activity)
			.setTitle(R.string.dialog_title).setMessage(message)
			.setNegativeButton(R.string.close, new JsAlertButtonListener(this));
		// The dialog cannot be cancelled, so only its close button dismisses it.
		b.setCancelable(false);
		b.create();
		b.show();
		// The alert is cancelled at once, before the user closes the dialog, so the page's script
		// does not wait. Returning true tells WebView that the alert was handled here.
		result.cancel();
		return true;
	}
}

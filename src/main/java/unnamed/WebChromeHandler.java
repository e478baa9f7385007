/*
 * Chrome client for the inner WebView that handles file uploads, JavaScript alerts and geolocation
 * prompts. Each openFileChooser overload stores the page's upload callback on the view and starts
 * a chooser with request code 1, so the activity's result handling must pass the picked file to
 * mUploadMessage. Alerts and geolocation prompts are shown as dialogs on the app's current
 * activity.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3483468.MyApplication;
import cn.ralrotra.client3483468.MyWebChromeClient;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.InnerWebView;

public final class WebChromeHandler extends MyWebChromeClient {
	private InnerWebView view;

	public WebChromeHandler(InnerWebView view, WebChromeClient wcc) {
		super(wcc);
		this.view = view;
	}

	@Override
	@TargetApi(7)
	public final void openFileChooser(ValueCallback<Uri> uploadMsg,
			String acceptType, String capture) {
		// The callback is stored unconditionally and replaces any pending one; this overload and
		// the two-argument one accept only images.
		view.mUploadMessage = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		view.context.startActivityForResult(Intent.createChooser(i,
				view.context.getString(R.string.openimg)), 1);

	}

	@Override
	@TargetApi(7)
	public final void openFileChooser(ValueCallback<Uri> uploadMsg,
			String acceptType) {
		view.mUploadMessage = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		view.context.startActivityForResult(Intent.createChooser(i,
				view.context.getString(R.string.openimg)), 1);
	}

	@Override
	public final void openFileChooser(ValueCallback<Uri> uploadMsg) {
		// This overload starts a chooser only when no callback is pending, and it accepts any file
		// type.
		if (view.mUploadMessage == null) {
			view.mUploadMessage = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("*/*");
			view.context.startActivityForResult(Intent.createChooser(i,
					view.context.getString(R.string.selectfile)), 1);
		}
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {

		// The dialog is built on MyApplication.currentActivity, not on the WebView's own context.
		AlertDialog.Builder b2 = new AlertDialog.Builder(
				MyApplication.currentActivity)
				.setTitle(R.string.dialog_title)
				.setMessage(message)
				.setNegativeButton(R.string.close,
						new JsAlertNegativeListener(this));

		b2.setCancelable(true);
		b2.create();
		b2.show();
		// The JS result is cancelled at once, so the script continues without waiting for the
		// dialog to close.
		result.cancel();
		return true;
	}

	@Override
	public final void onGeolocationPermissionsShowPrompt(String origin,
			GeolocationPermissions.Callback callback) {
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setTitle(R.string.dialog_title)
				.setMessage(origin)
				.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Grants the permission to this origin without retaining the
								// decision.
								callback.invoke(origin, true, false);
							}
						})
				.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Denies the permission without retaining it; cancelling the
								// dialog denies the same way.
								callback.invoke(origin, false, false);
							}
						})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						callback.invoke(origin, false, false);
					}
				}).show();
		// The parent handler also receives the prompt after the dialog is shown.
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

}

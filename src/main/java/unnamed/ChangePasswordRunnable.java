/*
 * Runs on a worker thread and posts the old and new passwords to the UserPswEdit endpoint built
 * from AppConfig. The reply is wrapped in AuthorizeResponse, and results reach the UI through the
 * activity's handler. The server's message is posted before success is checked, so the user sees
 * it whether or not the change succeeded.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client3483468.ChangePasswordActivity;

import java.net.URLEncoder;

/**
* Background runnable that attempts to change the user's password.
* <p>
* Sends the old and new passwords to the server and posts the server's message
* to the UI thread.
* On success:
* <ul>
*   <li>Clears the stored password from shared preferences</li>
*   <li>Finishes the ChangePasswordActivity</li>
* </ul>
* If the request throws, the error is posted to the UI thread.
*/
final class ChangePasswordRunnable implements Runnable {

	final ChangePasswordClickListener parent;

	/**
	 * Creates a new runnable bound to the given click listener.
	 *
	 * @param parent the click listener that owns this runnable
	 */
	ChangePasswordRunnable(ChangePasswordClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		try {
			String oldPassword = this.parent.oldPasswordField.getText().toString();
			String newPassword = this.parent.newPasswordField.getText().toString();
			ChangePasswordActivity activity = this.parent.parent.activity;
			// The URL is the server base, the path, AppConfig.pageExtension and the common query
			// parameters. Both passwords go in the POST body, not in the URL.
			String url = AppConfig.getServerUrl(activity, "") + "/passport/UserPswEdit." + AppConfig.pageExtension + "?" + AppConfig.getCommonParams(activity);
			// URLEncoder.encode without a charset uses the platform default encoding, which on
			// Android is UTF-8.
			AuthorizeResponse response = new AuthorizeResponse(HttpClient.post(activity, url, "OldPassWord=" + URLEncoder.encode(oldPassword) + "&NewPassWord=" + URLEncoder.encode(newPassword)));
			String message = response.status.message;
			ChangePasswordActivity.getHandler(activity).post(new ChangePasswordMessageRunnable(this, message));
			// On success the saved password in the login preferences is blanked and the activity
			// closed; the stored login token is left untouched.
			if (response.status.success) {
				SharedPreferences sp = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("password", "");
				editor.commit();
				activity.finish();
			}
		} catch (Exception e) {
			// Any exception, including one from HttpClient.post or the AuthorizeResponse
			// constructor, is shown on the UI thread through ChangePasswordErrorRunnable.
			ChangePasswordActivity.getHandler(this.parent.parent.activity).post(new ChangePasswordErrorRunnable(this, e));
		}
	}
}

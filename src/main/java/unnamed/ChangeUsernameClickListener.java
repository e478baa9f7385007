/*
 * Each tap starts a new thread that runs this same object, so the network call happens in run, off
 * the UI thread. The resulting message is handed back through the activity's handler for display.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3483468.ChangeUsernameActivity;
import cn.ralrotra.client3483468.R;

import java.net.URLEncoder;

/**
 * The save button of the username change: sends the new name with the password on a thread of
 * its own and shows the server's answer. A changed name is kept as the login's name, and the
 * screen closes.
 */
final class ChangeUsernameClickListener implements View.OnClickListener, Runnable {
	private ChangeUsernameView parent;
	private EditText nameField;
	private EditText passwordField;

	ChangeUsernameClickListener(ChangeUsernameView parent, ChangeUsernameActivity activity, EditText nameField,
			EditText passwordField) {
		this.parent = parent;
		this.nameField = nameField;
		this.passwordField = passwordField;
	}

	@Override
	public final void onClick(View v) {
		new Thread(this).start();
	}

	@Override
	public final void run() {
		ChangeUsernameActivity activity = parent.activity;
		String message;
		try {
			// The name is trimmed once, so the request and the saved login name use the same text.
			String name = nameField.getText().toString().trim();
			// The URL-encoded new name goes in the query string after the server base and page
			// extension; the shared parameters come last.
			String url = AppConfig.getServerUrl(activity, "") + "/passport/UserNameEdit." + AppConfig.pageExtension
					+ "?UserName=" + URLEncoder.encode(name) + AppConfig.getCommonParams(activity);
			// The password travels URL-encoded in the POST body, not in the address.
			AuthorizeResponse response = new AuthorizeResponse(HttpClient.post(activity, url,
					"PassWord=" + URLEncoder.encode(passwordField.getText().toString())));
			message = response.status.message;
			if (response.status.success) {
				// Saved under "username" in the private "login" preferences. commit writes
				// synchronously, which this worker thread can afford.
				activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit()
						.putString("username", name).commit();
				activity.finish();
			}
		} catch (Exception e) {
			// Any failure, network or parsing, replaces the message with the load_failed text, and
			// nothing is saved.
			message = activity.getString(R.string.load_failed);
		}
		// A Toast needs the UI thread, so the message is posted through the activity's handler.
		ChangeUsernameActivity.getHandler(activity).post(new ChangeUsernameMessageRunnable(activity, message));
	}
}

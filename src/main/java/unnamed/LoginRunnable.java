/*
 * Runs on a worker thread and posts the credentials to the UserLogin endpoint, parsing the reply
 * as a LoginResponse. On success it stores the token in memory and in the login preferences, then
 * closes the activity with RESULT_OK. Failures and exceptions are posted to the activity's handler
 * so they are handled on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client3483468.LoginActivity;

import java.net.URLEncoder;

/**
* Background runnable that performs the actual login request.
* <p>
* Sends the username and password to the server authentication API.
* On success:
* <ul>
*   <li>Stores the received login token/string in {@link AppConfig#loginString}</li>
*   <li>Saves the token, username, and clears password in shared preferences</li>
*   <li>Finishes the LoginActivity and returns RESULT_OK</li>
* </ul>
* On failure, or if the request throws, the result is posted to the UI thread.
*/
final class LoginRunnable implements Runnable {

	final LoginClickListener parent;

	private String username;
	private String password;

	/**
	 * Creates a new runnable bound to the given click listener with the given credentials.
	 *
	 * @param f   the click listener that owns this runnable
	 * @param s   the username entered by the user
	 * @param s1  the password entered by the user
	 */
	LoginRunnable(LoginClickListener f, String s, String s1) {
		this.parent = f;
		this.username = s;
		this.password = s1;
	}

	@Override
	public final void run() {
		try {
			LoginActivity activity = this.parent.parent.activity;
			// The username is URL-encoded into the query string after u=, followed by the common
			// parameters, while the password travels in the POST body as p=.
			String url = AppConfig.getServerUrl(activity, "") + "/passport/UserLogin." + AppConfig.pageExtension + "?u=" + URLEncoder.encode(username) + AppConfig.getCommonParams(activity);
			LoginResponse response = new LoginResponse(HttpClient.post(activity, url, "p=" + URLEncoder.encode(password)));
			if (response.status.success) {
				// The token is kept in AppConfig.loginString for this process and saved under
				// loginstr so it survives a restart. The password preference is blanked, so only
				// the token and username stay stored.
				AppConfig.loginString = response.token;
				SharedPreferences sp = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("loginstr", response.token);
				editor.putString("username", this.username);
				editor.putString("password", "");
				editor.commit();
				// setResult must come before finish for the caller to receive RESULT_OK.
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else {
				// A server-side refusal goes to LoginFailedRunnable with the whole response, while
				// an exception goes to LoginErrorRunnable; both run on the UI thread.
				LoginActivity.getHandler(activity).post(new LoginFailedRunnable(this, response));
			}
		} catch (Exception e) {
			LoginActivity.getHandler(this.parent.parent.activity).post(new LoginErrorRunnable(this, e));
		}
	}
}

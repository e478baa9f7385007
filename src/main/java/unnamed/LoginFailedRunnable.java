/*
 * Toasts the status message of the login response on the activity reached through three parent
 * links; nothing else changes.
 */
package unnamed;

import android.widget.Toast;

/** Shows the server's message for a failed login; the login screen stays for another try. */
final class LoginFailedRunnable implements Runnable {
	private LoginRunnable parent;
	private LoginResponse response;

	LoginFailedRunnable(LoginRunnable parent, LoginResponse response) {
		this.parent = parent;
		this.response = response;
	}

	@Override
	public final void run() {
		Toast.makeText(parent.parent.parent.activity, response.status.message, Toast.LENGTH_SHORT).show();
	}
}

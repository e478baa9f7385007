/*
 * Shows a short load_failed toast on the activity reached through three parent links.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3483468.R;

/** Says that the login could not reach the server. */
final class LoginErrorRunnable implements Runnable {
	private LoginRunnable parent;

	LoginErrorRunnable(LoginRunnable parent, Exception e) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		Toast.makeText(parent.parent.parent.activity, R.string.load_failed, Toast.LENGTH_SHORT).show();
	}
}

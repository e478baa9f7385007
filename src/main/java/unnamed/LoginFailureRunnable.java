/*
 * Posted to the login view's UI handler after a rejected login; shows the server's status message
 * in a short toast and leaves the login screen open.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3483468.view.WeShopLoginView;

final class LoginFailureRunnable implements Runnable {
	private LoginRunnable2 parent;
	private LoginResponse response;

	LoginFailureRunnable(LoginRunnable2 paramLoginRunnable2,
			LoginResponse paramLoginResponse) {
		this.parent = paramLoginRunnable2;
		this.response = paramLoginResponse;
	}

	public final void run() {
		Toast.makeText(WeShopLoginView.getActivity(parent.owner.view),
				this.response.status.message, Toast.LENGTH_SHORT).show();
	}
}

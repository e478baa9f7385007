/*
 * Posted to the login view's UI handler after a successful login; shows the server's message in a
 * short toast, then finishes the login activity.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3483468.view.WeShopLoginView;

final class LoginSuccessRunnable implements Runnable {
	private LoginRunnable2 parent;
	private LoginResponse response;

	LoginSuccessRunnable(LoginRunnable2 paramLoginRunnable2,
			LoginResponse paramLoginResponse) {
		this.parent = paramLoginRunnable2;
		this.response = paramLoginResponse;
	}

	public final void run() {
		Toast.makeText(WeShopLoginView.getActivity(parent.owner.view),
				this.response.status.message, Toast.LENGTH_SHORT).show();

		WeShopLoginView.getActivity(parent.owner.view).finish();
	}
}

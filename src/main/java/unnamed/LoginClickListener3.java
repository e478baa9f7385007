/*
 * On click, hides the keyboard from the code input and starts a new thread that logs in with the
 * phone and code, keeping the network work off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopLoginView;

public final class LoginClickListener3 implements View.OnClickListener {
	final WeShopLoginView view;

	public LoginClickListener3(WeShopLoginView view) {
		this.view = view;
	}

	public final void onClick(View v) {
		WeShopLoginView.getInputManager(view).hideSoftInputFromWindow(
				WeShopLoginView.getCodeInput(this.view).getWindowToken(), 0);

		new Thread(new LoginRunnable2(this)).start();
	}
}

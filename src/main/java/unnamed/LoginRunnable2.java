/*
 * Logs in with the typed phone number and code on a background thread. It builds the login URL,
 * sends it and parses the reply. On success it stores the user info globally and posts the success
 * runnable to the UI handler; a rejected login posts the failure runnable instead.
 */
package unnamed;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.MyApplication;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopLoginView;

import java.net.URLEncoder;

final class LoginRunnable2 implements Runnable {
	final LoginClickListener3 owner;

	LoginRunnable2(LoginClickListener3 paramLoginClickListener3) {
		this.owner = paramLoginClickListener3;
	}

	public final void run() {
		try {
			BaseActivity context = WeShopLoginView.getActivity(owner.view);
			String phone = WeShopLoginView.getPhoneInput(owner.view).getText()
					.toString();
			String code = WeShopLoginView.getCodeInput(owner.view).getText()
					.toString();

			// Phone and code go into the query as typed, encoded.
			String url = AppConfig.getServerUrl(context, "")
					+ "/weshop/login/WsUserLoginByPhone." + AppConfig.pageExtension
					+ "?phone=" + URLEncoder.encode(phone) + "&code=" + URLEncoder.encode(code)
					+ AppConfig.getCommonParams(context);

			LoginResponse result = new LoginResponse(HttpClient.request(
					context, url, 0, true, false));

			if (result.status.success) {
				// Stored before posting, so the user info is already set when the success runnable
				// finishes the activity.
				MyApplication.userInfo = result.userInfo;
				WeShopLoginView.getUiHandler(owner.view).post(
						new LoginSuccessRunnable(this, result));
			} else {
				WeShopLoginView.getUiHandler(owner.view).post(
						new LoginFailureRunnable(this, result));
			}
		} catch (Exception e) {
			// Any exception, from the request or from parsing, ends in the generic load-failed
			// message.
			e.printStackTrace();
			ActionLauncher.showMessage(WeShopLoginView.getActivity(owner.view), WeShopLoginView.getActivity(owner.view).getString(R.string.load_failed), null);
		}
	}
}

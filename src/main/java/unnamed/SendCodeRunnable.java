/*
 * Asks the server to send a code to the typed phone number on a background thread. A success needs
 * no further UI work, while a failure posts the server's message to the UI handler.
 */
package unnamed;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopLoginView;

import java.net.URLEncoder;

final class SendCodeRunnable implements Runnable {
	final SendCodeClickListener owner;

	SendCodeRunnable(SendCodeClickListener paramSendCodeClickListener) {
		this.owner = paramSendCodeClickListener;
	}

	public final void run() {
		try {
			BaseActivity context = WeShopLoginView.getActivity(owner.view);
			String phone = WeShopLoginView.getPhoneInput(owner.view).getText()
					.toString();

			// The phone text goes into the query as typed (encoded), followed by the common parameters.
			String url = AppConfig.getServerUrl(context, "")
					+ "/weshop/login/WsUserLoginSendPhoneCode."
					+ AppConfig.pageExtension + "?phone=" + URLEncoder.encode(phone)
					+ AppConfig.getCommonParams(context);

			ActionResult2 result = new ActionResult2(HttpClient.request(
					context, url, 0, true, false));

			// Success stays silent because the countdown already started when the request began.
			if (!result.success)
				WeShopLoginView.getUiHandler(owner.view).post(
						new SendCodeResultRunnable(this, result));
		} catch (Exception e) {
			// An exception shows the generic load-failed message, and the countdown keeps running.
			e.printStackTrace();
			ActionLauncher.showMessage(WeShopLoginView.getActivity(owner.view), WeShopLoginView.getActivity(owner.view).getString(R.string.load_failed), null);
		}
	}
}

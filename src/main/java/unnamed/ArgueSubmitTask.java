/*
 * Runs on a worker thread to send the activity's order parameters and the typed message to the
 * order argue endpoint, then acts on the parsed reply. A failed reply toasts the server's message
 * and leaves the screen open; a successful one finishes the activity with result code 60235. Any
 * exception dismisses the progress dialog and toasts the load-failed string.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.WeShopArgueActivity;

import java.net.URLEncoder;

final class ArgueSubmitTask implements Runnable {

	private ArgueSubmitListener listener;

	ArgueSubmitTask(ArgueSubmitListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			WeShopArgueActivity activity = listener.activity;
			String orderParams = WeShopArgueActivity.getOrder(listener.activity).actionParam;
			String message = WeShopArgueActivity.getMessageInput(listener.activity).getText().toString();
			// actionParam is inserted as is after the question mark, only the message is
			// URL-encoded, and the common parameters always come last.
			String url = AppConfig.getServerUrl(activity, "")+
					"/weshop/order/WsOrderArgue."+
					AppConfig.pageExtension+
					"?"+orderParams+"&msg="+URLEncoder.encode(message)+
					AppConfig.getCommonParams(activity);

			final ActionResult2 result = new ActionResult2(HttpClient.request(activity, url, 0, true, false));

			// The dialog is dismissed before branching, so it closes on both the failure and
			// success paths.
			WeShopArgueActivity.getProgressDialog(listener.activity).dismiss();
			if (!result.success) {
				// a toast can only be shown from the UI thread
				listener.activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(listener.activity, result.message, Toast.LENGTH_SHORT).show();
					}
				});
			}
			else {
				listener.activity.setResult(60235);
				listener.activity.finish();
			}
		} catch (Exception e) {
			// A failure closes the progress dialog and says the complaint was not sent.
			e.printStackTrace();
			WeShopArgueActivity.getProgressDialog(listener.activity).dismiss();
			listener.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(listener.activity, R.string.load_failed, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

}

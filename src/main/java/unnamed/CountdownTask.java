/*
 * Runs a once-a-second countdown off the UI thread for the login view's send-code button. The
 * button is disabled before the start, shows the remaining seconds on each tick, and is re-enabled
 * with its original label at the end.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopLoginView;

public final class CountdownTask extends AsyncTask {
	private WeShopLoginView view;

	CountdownTask(WeShopLoginView view) {
		this.view = view;
	}

	protected final Object doInBackground(Object[] paramArrayOfParams) {
		return countdown((Integer[]) paramArrayOfParams);
	}

	protected final void onPostExecute(Object paramObject) {
		WeShopLoginView.getSendCodeButton(view).setEnabled(true);
		WeShopLoginView.getSendCodeButton(view).setText(R.string.weshop_btntip_getcode);
	}

	protected final void onProgressUpdate(Object[] paramArrayOfProgress) {
		Integer[] progress = (Integer[]) paramArrayOfProgress;

		// "#" in the template is replaced by the remaining seconds
		WeShopLoginView.getSendCodeButton(this.view).setText(
				WeShopLoginView.getActivity(this.view).getString(
						R.string.weshop_evttip_retime).replace("#",
						String.valueOf(progress[0])));
	}

	protected final void onPreExecute() {
		WeShopLoginView.getSendCodeButton(view).setEnabled(false);
	}

	private Void countdown(Integer... counts) {
		// Counts from the given start down to 0 inclusive, so a start of 60 publishes 61 values
		// over about 61 seconds. An interrupt cuts short only the current pause.
		for (int i = counts[0]; i >= 0; i--) {
			publishProgress(new Integer[] { i });
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		return null;
	}
}

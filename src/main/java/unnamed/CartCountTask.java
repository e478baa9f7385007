/*
 * Fetches the count in doInBackground on a worker thread and applies it in onPostExecute on the UI
 * thread.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.MyApplication;
import cn.ralrotra.client3483468.R;

/** Asks the server how many goods the cart holds and shows it on the screen's cart badge. */
public final class CartCountTask extends AsyncTask<Object, Object, CartResponse> {
	private final BaseActivity activity;

	public CartCountTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	protected CartResponse doInBackground(Object... params) {
		try {
			return ApiClient.getCartCount(activity);
		} catch (Exception e) {
			// Errors are logged and become null, which leaves the badge as it was.
			ApiClient.logError("CartCountTask", "cart count", e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(CartResponse response) {
		TextView badge = (TextView) activity.findViewById(R.id.goods_cart_count);
		// A screen may have no badge view, so the shared count and the badge change only when a
		// badge exists and the answer succeeded.
		if (response != null && response.status.success && badge != null) {
			MyApplication.badgeCount = response.count;
			// Concatenating with "" passes text, because setText with a bare int would be read as
			// a resource id. Example: a count of 3 shows "3", and a count of 0 hides the badge.
			badge.setText("" + response.count);
			badge.setVisibility(response.count > 0 ? View.VISIBLE : View.GONE);
		}
	}
}

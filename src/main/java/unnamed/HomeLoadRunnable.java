/*
 * Loads the home on the calling thread and hands the result to main's handler. On success it posts
 * HomeShowRunnable; on any failure it posts LoadErrorDialog.
 */
package unnamed;

import cn.ralrotra.client3483468.main;

/** main's content loader: fetches the home off the UI thread and hands it to main. */
public final class HomeLoadRunnable implements Runnable {
	private main activity;

	public HomeLoadRunnable(main activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			final HomeData home = ApiClient.loadHome(activity);
			// A failure reported by the server is thrown here, so it takes the same path as a
			// network error: loading is switched off and an error dialog is posted.
			if (!home.status.success) {
				throw new Exception(home.status.message);
			}
			main.getHandler().post(new HomeShowRunnable(activity, home));
		} catch (Exception e) {
			ApiClient.log("loadContent failed: " + e);
			main.setLoading(activity, false);
			main.getHandler().post(new LoadErrorDialog(activity, e));
		}
	}
}

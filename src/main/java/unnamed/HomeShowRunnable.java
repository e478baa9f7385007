/*
 * Carries a loaded HomeData to main.showHome; it is posted through main's handler so that it runs
 * on the UI thread.
 */
package unnamed;

import cn.ralrotra.client3483468.main;

/** Shows a loaded home on the UI thread. */
final class HomeShowRunnable implements Runnable {
	private main activity;
	private HomeData home;

	HomeShowRunnable(main activity, HomeData home) {
		this.activity = activity;
		this.home = home;
	}

	@Override
	public final void run() {
		activity.showHome(home);
	}
}

/*
 * Blocks the calling thread on main's shared latch, then posts main's hide runnable to main's
 * handler with a fixed delay, so the splash goes only after both waits.
 */
package unnamed;

import cn.ralrotra.client3483468.main;

/** Waits until the advert and the account are ready, then lets main's splash go after a while. */
public final class SplashWaiter implements Runnable {
	/** Milliseconds the splash stays once both are ready. */
	private static final long SPLASH_MILLIS = 2000;
	private main activity;

	public SplashWaiter(main activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			// await returns only once the latch has counted down to zero; if the thread is
			// interrupted, the post below is skipped.
			main.getLatch().await();
			main.getHandler().postDelayed(main.getHideRunnable(activity), SPLASH_MILLIS);
		} catch (InterruptedException e) {
			// the app is closing
		}
	}
}

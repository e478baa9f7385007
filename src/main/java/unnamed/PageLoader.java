/*
 * Runs on a worker thread. It posts HtmlModeInitializer to the activity's handler and starts the
 * icon download. It then blocks in getIconLoaded().await() until the icon has loaded, and only
 * then schedules the fade-out ADVERT_MILLIS later.
 */
package unnamed;

import android.widget.ImageView;

import cn.ralrotra.client3483468.HtmlModeActivity;
import cn.ralrotra.client3483468.R;

/**
 * Starts the web page mode off the UI thread: has the bars set up and the page loaded
 * (HtmlModeInitializer), loads the advert icon into the bottom bar and, once it shows, lets the
 * bar fade out after a while; without an advert the bar goes at once.
 */
public final class PageLoader implements Runnable {
	/** How long the advert stays before it fades. */
	private static final long ADVERT_MILLIS = 5000;
	public final HtmlModeActivity activity;

	public PageLoader(HtmlModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.post(new HtmlModeInitializer(this));
		// With no advert, or with an empty icon url, the fade-out is posted at once and both the
		// download and the wait are skipped.
		if (activity.advInfo == null || activity.advInfo.iconUrl.length() == 0) {
			activity.handler.post(HtmlModeActivity.getFadeOutTask(activity));
			return;
		}
		new IconLoadTask(activity, activity, (ImageView) activity.findViewById(R.id.advert_icon), activity.advInfo.items)
				.execute(new String[] { ApiClient.getImageUrl(activity, activity.advInfo.iconUrl, 0, 0) });
		// Because of this blocking wait, run must not be called on the UI thread. If the wait is
		// interrupted, run returns and no fade-out is posted.
		try {
			HtmlModeActivity.getIconLoaded().await();
		} catch (InterruptedException e) {
			return;
		}
		activity.handler.postDelayed(HtmlModeActivity.getFadeOutTask(activity), ADVERT_MILLIS);
	}
}

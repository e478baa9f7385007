/*
 * When the player is ready, hides the loading view, shows the time label, sets a fixed title, and
 * starts playback. It then schedules a PlaybackTimerTask every 1000 ms after a 1000 ms delay,
 * which drives the progress updates.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.ralrotra.client3483468.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
	final MediaPlayerActivity activity;
	
	public PreparedListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		MediaPlayerActivity.getLoadingView(activity).setVisibility(View.GONE);
		MediaPlayerActivity.getTimeLabel(activity).setVisibility(View.VISIBLE);
		MediaPlayerActivity.getTitleView(activity).setText("film");
		mp.start();
		MediaPlayerActivity.getScheduler(activity).scheduleAtFixedRate(new PlaybackTimerTask(this), 1000L, 1000L, TimeUnit.MILLISECONDS);
	}
}

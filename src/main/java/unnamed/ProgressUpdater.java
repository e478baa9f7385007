/*
 * While the player is playing, writes "position / duration" to the time label and sets the
 * progress bar. When paused, it changes nothing.
 */
package unnamed;

import cn.ralrotra.client3483468.MediaPlayerActivity;

final class ProgressUpdater implements Runnable {
	private PlaybackTimerTask timer;

	ProgressUpdater(PlaybackTimerTask timer) {
		this.timer = timer;
	}

	@Override
	public final void run() {
		if (MediaPlayerActivity.getPlayer(this.timer.listener.activity).isPlaying()) {
			float position = MediaPlayerActivity.getPlayer(this.timer.listener.activity).getCurrentPosition();
			int duration = MediaPlayerActivity.getPlayer(this.timer.listener.activity).getDuration();
			MediaPlayerActivity.getTimeLabel(this.timer.listener.activity).setText(MediaPlayerActivity.formatTime((int) position) + " / " + MediaPlayerActivity.formatTime(duration));
			// The position is a float, so the division is not truncated to zero. For example,
			// 30000 / 120000 with a max of 100 gives 0.25 * 100 = 25.
			MediaPlayerActivity.getProgressBar(this.timer.listener.activity).setProgress(((int) (position / duration * MediaPlayerActivity.getProgressBar(this.timer.listener.activity).getMax())));
		}
	}
}

/*
 * Run on the activity's scheduler once a second, it posts a ProgressUpdater to the media
 * activity's handler, so the views are changed on that handler's thread.
 */
package unnamed;

import cn.ralrotra.client3483468.MediaPlayerActivity;

final class PlaybackTimerTask implements Runnable {
	final PreparedListener listener;
	
	PlaybackTimerTask(PreparedListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		MediaPlayerActivity.getHandler(this.listener.activity).post(new ProgressUpdater(this));
	}
}

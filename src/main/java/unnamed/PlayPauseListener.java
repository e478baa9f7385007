/*
 * Toggles playback of the media activity's player. The button shows what the next click will do:
 * the play image while paused, and the pause image while playing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.MediaPlayerActivity;
import cn.ralrotra.client3483468.R;

public final class PlayPauseListener implements View.OnClickListener {
	private MediaPlayerActivity activity;
	
	public PlayPauseListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (MediaPlayerActivity.getPlayer(activity).isPlaying()) {
			MediaPlayerActivity.getPlayPauseButton(activity).setImageResource(R.drawable.media_play);
			MediaPlayerActivity.getPlayer(activity).pause();
		} else {
			MediaPlayerActivity.getPlayPauseButton(activity).setImageResource(R.drawable.media_pause);
			MediaPlayerActivity.getPlayer(activity).start();
		}
	}
}

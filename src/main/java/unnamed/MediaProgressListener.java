/*
 * Seeks the media player when the user drags the progress bar. It maps the bar position to a time
 * in the player's duration and ignores the start and stop of tracking.
 */
package unnamed;

import android.widget.SeekBar;

import cn.ralrotra.client3483468.MediaPlayerActivity;

/**
* Seek event listener for the media progress bar (SeekBar).
*/
public final class MediaProgressListener implements SeekBar.OnSeekBarChangeListener {

	private MediaPlayerActivity activity;

	/**
	 * Creates the seek listener.
	 *
	 * @param activity the media player activity
	 */
	public MediaProgressListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	/**
	 * Called when the progress has changed by user interaction.
	 * Seeks the media player to the corresponding position.
	 *
	 * @param seekBar the SeekBar whose progress has changed
	 * @param progress the current progress level (0..max)
	 * @param fromUser true if the change was initiated by the user
	 */
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Changes made from code arrive with fromUser false and are ignored, so setting the bar's
		// progress in code never seeks the player.
		if (fromUser) {
			// Multiplying by 1.0d forces floating-point division. Progress 25 of max 100 with
			// duration 200000 ms seeks to 0.25 × 200000 = 50000 ms, whereas integer division would
			// give 0.
			MediaPlayerActivity.getPlayer(this.activity).seekTo((int) (progress * 1.0d / seekBar.getMax() * MediaPlayerActivity.getPlayer(this.activity).getDuration()));
			seekBar.setProgress(progress);
		}
	}

	/**
	 * Called when the user starts dragging the SeekBar.
	 * Currently no action.
	 *
	 * @param seekBar the SeekBar
	 */
	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Called when the user stops dragging the SeekBar.
	 * Currently no action.
	 *
	 * @param seekBar the SeekBar
	 */
	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}

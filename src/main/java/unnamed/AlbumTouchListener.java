/*
 * Every touch first reaches onViewTouched. A down and an up less than TAP_SLOP apart on both axes
 * count as a tap, and the down position is kept in the activity between the two events.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3483468.AlbumActivity;

/** The album's touches: a tap (a touch that does not move) shows or hides the title; any touch closes the menu bar. */
public final class AlbumTouchListener implements View.OnTouchListener {
	/**
	 * Example: a down at (100, 200) and an up at (105, 195) toggles the title, while an up at
	 * (130, 200) has moved 30 and does not.
	 */
	private static final float TAP_SLOP = 10;
	private final AlbumActivity activity;

	public AlbumTouchListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.onViewTouched();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			AlbumActivity.setTouchDownX(activity, event.getX());
			AlbumActivity.setTouchDownY(activity, event.getY());
		} else if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - AlbumActivity.getTouchDownX(activity)) < TAP_SLOP
				&& Math.abs(event.getY() - AlbumActivity.getTouchDownY(activity)) < TAP_SLOP) {
			View title = AlbumActivity.getTitleView(activity);
			title.setVisibility(title.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
		// Returning false leaves the event to the view itself, so the gallery still swipes.
		return false;
	}
}

/*
 * Closes the media player screen when the view it is attached to is clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.MediaPlayerActivity;

/**
* Click listener that finishes the media player activity when the view is tapped.
*/
public final class FinishClickListener implements View.OnClickListener {

	private MediaPlayerActivity activity;

	/**
	 * Creates the click listener.
	 *
	 * @param activity the media player activity to finish
	 */
	public FinishClickListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	/**
	 * Called when the view is clicked.
	 * Finishes the media player activity.
	 *
	 * @param v the clicked view
	 */
	@Override
	public final void onClick(View v) {
		// finish returns the user to the previous screen in the back stack, and the activity's
		// normal teardown callbacks still run.
		this.activity.finish();
	}
}

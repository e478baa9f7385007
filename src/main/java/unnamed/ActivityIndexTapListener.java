/*
 * Passes one index, fixed at construction, to BaseActivity.selectIndex with true each time the
 * view is clicked. The listener holds no other state, so the same instance can be reused for the
 * whole life of the view it serves.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.BaseActivity;

/**
* Click listener that passes a fixed index to the activity by calling
* {@link BaseActivity#selectIndex(int, boolean)}.
*/
public final class ActivityIndexTapListener implements View.OnClickListener {

	private BaseActivity activity;

	private int index;

	/**
	 * Creates a new click listener for the given index.
	 *
	 * @param activity the activity to notify
	 * @param index    the index passed to the activity
	 */
	public ActivityIndexTapListener(BaseActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	/**
	 * Called when the button is clicked.
	 * Invokes {@link BaseActivity#selectIndex(int, boolean)} with the stored index.
	 *
	 * @param v the clicked view
	 */
	@Override
	public final void onClick(View v) {
		// Each click calls the activity directly on the UI thread, so selectIndex runs
		// synchronously inside the click dispatch.
		this.activity.selectIndex(this.index, true);
	}
}

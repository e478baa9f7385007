/*
 * Reports every touch on a view to its BaseActivity through onViewTouched, without consuming the
 * event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3483468.BaseActivity;

/**
* Touch listener that notifies the activity of each touch on the view.
*/
public final class BaseActivityTouchListener implements View.OnTouchListener {

	private BaseActivity activity;

	/**
	 * Creates a new touch listener bound to the given activity.
	 *
	 * @param activity the activity that owns the touch target view
	 */
	public BaseActivityTouchListener(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Called when a touch event is dispatched to the view.
	 * Always returns false so that the event is still delivered to other listeners.
	 * Each touch notifies the activity via {@link BaseActivity#onViewTouched()}.
	 *
	 * @param v     the view that was touched
	 * @param event the motion event
	 * @return false to allow the event to propagate
	 */
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// onTouch is called for each MotionEvent the view receives (down, each move and up), so
		// one gesture notifies the activity several times.
		this.activity.onViewTouched();
		return false;
	}
}

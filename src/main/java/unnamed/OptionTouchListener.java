/*
 * onTouch always returns false, so the touch is not consumed and the view's own handling, clicks
 * included, goes on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Sees the touches of an options row and lets them through, so that the row's click fires. */
final class OptionTouchListener implements View.OnTouchListener {

	OptionTouchListener(OptionListAdapter adapter, int position) {
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return false;
	}
}

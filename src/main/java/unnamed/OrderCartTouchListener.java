/*
 * Records this row's position in the adapter's focusedPosition on every touch, and returns false
 * so the input still receives the touch and takes focus.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** A touch on a line's quantity input keeps that row's input focused when the list is drawn again. */
final class OrderCartTouchListener implements View.OnTouchListener {
	private final OrderCartAdapter adapter;
	private final int position;

	OrderCartTouchListener(OrderCartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		adapter.focusedPosition = position;
		return false;
	}
}

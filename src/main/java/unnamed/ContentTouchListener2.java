/*
 * Touch handler that lets the user drag a tool view vertically together with its companion menu,
 * and treats a tap without a drag as back navigation. Down records the raw Y and sets pressed.
 * Move shifts both views by the Y delta, clamped to the screen. Up steps back or finishes the
 * activity only if no drag happened.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3483468.view.ContentShowView;

// 拖动tool控件
public final class ContentTouchListener2 implements View.OnTouchListener {
	private ContentShowView view;

	public ContentTouchListener2(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.webviewtool_y = (int) event.getRawY();
			view.pressed = true;
			view.moved = false;
			break;
		case MotionEvent.ACTION_MOVE:
			int moveY = (int) event.getRawY();
			// The delta is measured from the last recorded Y. For example, a last Y of 300 and a
			// current Y of 320 give dist 20, which moves both views down 20 px.
			int dist = moveY - view.webviewtool_y;
			int leftDst = v.getLeft();
			int leftDst2 = view.menu.getLeft();
			int topDst = v.getTop() + dist;
			int rightDst = v.getRight();
			int rightDst2 = view.menu.getRight();
			int bottomDst = dist + v.getBottom();
			// Moves of 5 px or less are ignored. pressed is true only between down and up.
			if (view.pressed && (Math.abs(topDst - v.getTop()) > 5
					|| Math.abs(bottomDst - v.getBottom()) > 5)) {
				// Clamping keeps the height constant: a top below 0 snaps to 0, and the bottom
				// becomes the view height.
				if (topDst < 0) {
					topDst = 0;
					bottomDst = topDst + v.getHeight();
				}
				if (bottomDst > view.screenHeight) {
					bottomDst = view.screenHeight;
					topDst = bottomDst - v.getHeight();
				}
				v.layout(leftDst, topDst, rightDst, bottomDst);
				view.menu.layout(leftDst2, topDst, rightDst2, bottomDst);
				// The reference Y updates only after an actual move, so small movements add up
				// until they exceed 5 px.
				view.webviewtool_y = (int) event.getRawY();
				view.moved = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (view.moved) {
			} else {
				if (view.historyback.size() > 1) {
					view.back();
				} else {
					view.context.finish();
				}
			}
			view.pressed = false;
			break;
		}
		// Returns false, leaving the event unconsumed.
		return false;
	}

}

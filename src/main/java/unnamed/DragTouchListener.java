/*
 * Lets the view it is set on be dragged up and down, and moves the home button with it. A release
 * without a drag, while the top bar is hidden, shows the top bar and hides the home and close
 * buttons. The last raw Y, the pressed flag and the moved flag live on HtmlModeActivity, and each
 * press resets them.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3483468.HtmlModeActivity;

final class DragTouchListener implements View.OnTouchListener {
	private HtmlModeInitializer owner;

	DragTouchListener(HtmlModeInitializer owner) {
		this.owner = owner;
	}
	@Override
	public final boolean onTouch(View v, MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				HtmlModeActivity.setScrollOffset(owner.host.activity, (int) ev.getRawY());
				// The moved flag is cleared on each press, and the UP branch reads it to
				// tell a tap from a drag.
				HtmlModeActivity.setMoved(owner.host.activity, false);
				HtmlModeActivity.setPressed(owner.host.activity, true);
				break;
			case MotionEvent.ACTION_UP:
				if (!HtmlModeActivity.isMoved(owner.host.activity) && HtmlModeActivity.getTopBar(owner.host.activity).getVisibility() != View.VISIBLE) {
					HtmlModeActivity.getTopBar(owner.host.activity).setVisibility(View.VISIBLE);
					HtmlModeActivity.getHomeButton(owner.host.activity).setVisibility(View.GONE);
					HtmlModeActivity.getCloseButton(owner.host.activity).setVisibility(View.GONE);
				}
				HtmlModeActivity.setPressed(owner.host.activity, false);
				break;
			case MotionEvent.ACTION_MOVE:
				// The delta is measured from the last raw Y recorded, not from the press. For
				// example, an offset of 400 and a raw Y of 430 give scroll_y 30, so the view moves
				// down 30 px.
				int scroll_y = ((int) ev.getRawY()) - HtmlModeActivity.getScrollOffset(owner.host.activity);
				int new_left = HtmlModeActivity.getHomeButton(owner.host.activity).getLeft();
				int new_left2 = v.getLeft();
				int new_top = v.getTop() + scroll_y;
				int new_right = HtmlModeActivity.getHomeButton(owner.host.activity).getRight();
				int new_right2 = v.getRight();
				int new_bottom = v.getBottom() + scroll_y;
				// new_top minus the old top equals scroll_y, so this tests |scroll_y| > 5. The
				// offset is updated only when a move is applied, so small moves add up until
				// together they pass 5 px.
				if (HtmlModeActivity.isPressed(owner.host.activity) && (Math.abs(new_top - v.getTop()) > 5 || Math.abs(new_bottom - v.getBottom()) > 5)) {
					// The view is held inside the content area. Past the top, it is pinned at 0
					// and keeps its height.
					if (new_top < 0) {
						new_top = 0;
						new_bottom = v.getHeight() + 0;
					}
					// For example, with a content height of 800, a view height of 100 and a new
					// top of 750, the bottom of 850 becomes 800 and the top becomes 700.
					if (new_bottom > HtmlModeActivity.getContentHeight(owner.host.activity)) {
						new_bottom = HtmlModeActivity.getContentHeight(owner.host.activity);
						new_top = new_bottom - v.getHeight();
					}
					v.layout(new_left2, new_top, new_right2, new_bottom);
					// The home button keeps its own left and right, but takes the same top and
					// bottom as the dragged view, so the two stay level.
					HtmlModeActivity.getHomeButton(owner.host.activity).layout(new_left, new_top, new_right, new_bottom);
					HtmlModeActivity.setScrollOffset(owner.host.activity, (int) ev.getRawY());
					// A move marks a drag, so its release is not taken for a tap.
					HtmlModeActivity.setMoved(owner.host.activity, true);
				}
				break;
		}
		// Returning false leaves the event to the view's own handling, such as its click listener.
		return false;
	}
}

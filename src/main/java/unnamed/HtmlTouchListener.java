/*
 * Lets the view it is set on be dragged up and down with the close button. A release without a
 * drag works like back: the web view goes back a page when it can, and otherwise an exit question
 * is shown. It shares the scroll offset, pressed flag and moved flag kept on HtmlModeActivity with
 * the other drag listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3483468.HtmlModeActivity;
import cn.ralrotra.client3483468.R;

final class HtmlTouchListener implements View.OnTouchListener {
	final HtmlModeInitializer owner;
	HtmlTouchListener(HtmlModeInitializer owner) {
		this.owner = owner;
	}
	@Override
	public final boolean onTouch(View v, MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				HtmlModeActivity.setScrollOffset(owner.host.activity, (int) ev.getRawY());
				HtmlModeActivity.setPressed(owner.host.activity, true);
				// The moved flag records whether this gesture has moved the view yet. It is
				// cleared on each new press.
				HtmlModeActivity.setMoved(owner.host.activity, false);
				break;
			case MotionEvent.ACTION_UP:
				// Only a release that did not move the view counts as a tap. After a drag, the
				// pressed flag is cleared instead.
				if (!HtmlModeActivity.isMoved(owner.host.activity)) {
					if (owner.host.activity.webView.canGoBack()) {
						owner.host.activity.webView.goBack();
						// Consuming the release stops the view's click listener from acting on the
						// same tap.
						return true;
					} else {
						new AlertDialog.Builder(owner.host.activity)
						.setIcon(R.drawable.dialog_icon)
						.setTitle(R.string.dialog_title)
						.setMessage(R.string.exit_question)
						.setPositiveButton(R.string.ok, new ExitConfirmListener(this))
						.setNegativeButton(R.string.cancel, new ExitCancelListener(this))
						.show();
						// Consumed, so the home button's own click does not ask a second time.
						return true;
					}
				} else {
					HtmlModeActivity.setPressed(owner.host.activity, false);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// The delta runs from the last applied raw Y, so small moves add up. A move is
				// applied only once |scroll_y| is more than 5 px.
				int scroll_y = ((int) ev.getRawY()) - HtmlModeActivity.getScrollOffset(owner.host.activity);
				int new_left = v.getLeft();
				int new_left2 = HtmlModeActivity.getCloseButton(owner.host.activity).getLeft();
				int new_top = v.getTop() + scroll_y;
				int new_right = v.getRight();
				int new_right2 = HtmlModeActivity.getCloseButton(owner.host.activity).getRight();
				int new_bottom = v.getBottom() + scroll_y;
				if (HtmlModeActivity.isPressed(owner.host.activity) && (Math.abs(new_top - v.getTop()) > 5 || Math.abs(new_bottom - v.getBottom()) > 5)) {
					if (new_top < 0) {
						new_top = 0;
						new_bottom = v.getHeight() + 0;
					}
					// The view is clamped to the content height. For example, with a content
					// height of 800 and a view height of 100, a new bottom of 830 becomes 800 and
					// the top becomes 700.
					if (new_bottom > HtmlModeActivity.getContentHeight(owner.host.activity)) {
						new_bottom = HtmlModeActivity.getContentHeight(owner.host.activity);
						new_top = new_bottom - v.getHeight();
					}
					v.layout(new_left, new_top, new_right, new_bottom);
					// The close button keeps its own left and right but follows the same top and
					// bottom, so it moves in step.
					HtmlModeActivity.getCloseButton(owner.host.activity).layout(new_left2, new_top, new_right2, new_bottom);
					HtmlModeActivity.setScrollOffset(owner.host.activity, (int) ev.getRawY());
					HtmlModeActivity.setMoved(owner.host.activity, true);
				}
				break;
		}
		// Returning false leaves the press and move events to the view's own handling.
		return false;
	}
}

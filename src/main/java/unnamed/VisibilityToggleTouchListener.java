/*
 * In full-screen web mode, any touch on its view while the top bar is showing hides the bar and
 * brings back the floating home and close buttons. This undoes what a tap in the drag listener
 * does. Press and release also give the view focus, and returning false leaves every event to the
 * view itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3483468.HtmlModeActivity;

final class VisibilityToggleTouchListener implements View.OnTouchListener {
	private HtmlModeInitializer owner;
	
	VisibilityToggleTouchListener(HtmlModeInitializer owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent ev) {
		if (owner.host.activity.webModeInfo.fullScreen && HtmlModeActivity.getTopBar(owner.host.activity).getVisibility() == View.VISIBLE) {
			HtmlModeActivity.getTopBar(owner.host.activity).setVisibility(View.GONE);
			HtmlModeActivity.getHomeButton(owner.host.activity).setVisibility(View.VISIBLE);
			HtmlModeActivity.getCloseButton(owner.host.activity).setVisibility(View.VISIBLE);
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_UP:
				if (!v.hasFocus()) {
					v.requestFocus();
					break;
				}
				break;
		}
		return false;
	}
}

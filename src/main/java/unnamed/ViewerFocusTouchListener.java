/*
 * Tells the viewer controller about every touch. On press or release it also gives the view focus
 * if it lacks it, and returning false leaves the event to the view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3483468.ImageViewerActivity;

public final class ViewerFocusTouchListener implements View.OnTouchListener {
	private ImageViewerActivity activity;
	
	public ViewerFocusTouchListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent ev) {
		activity.controller.handleTouch();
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

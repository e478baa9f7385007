/*
 * Reports every touch on its view to the viewer controller's handleTouch, then returns false, so
 * the view still handles the event itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3483468.ImageViewerActivity;

public final class ViewerTouchListener implements View.OnTouchListener {
	private ImageViewerActivity activity;
	
	public ViewerTouchListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent ev) {
		activity.controller.handleTouch();
		return false;
	}
}

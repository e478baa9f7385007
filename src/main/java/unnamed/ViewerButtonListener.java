/*
 * Passes every click on its view to the viewer activity's controller through handleClick; the view
 * itself is not used.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.ImageViewerActivity;

public final class ViewerButtonListener implements View.OnClickListener {
	private ImageViewerActivity activity;
	
	public ViewerButtonListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.controller.handleClick();
	}
}

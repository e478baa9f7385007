/*
 * Closes the image viewer activity when its view is clicked; the clicked view is not used.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.ImageViewerActivity;

public final class CloseClickListener implements View.OnClickListener {
	private ImageViewerActivity activity;
	
	public CloseClickListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}

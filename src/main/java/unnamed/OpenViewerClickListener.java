/*
 * Opens ImageViewerActivity, passing the dialog's source id as the "SourceID" extra. It then
 * finishes the dialog activity, so going back from the viewer does not land on the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.ImageViewDialogActivity;
import cn.ralrotra.client3483468.ImageViewerActivity;

public final class OpenViewerClickListener implements View.OnClickListener {
	private ImageViewDialogActivity activity;
	
	public OpenViewerClickListener(ImageViewDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		final Intent intent = new Intent(activity, ImageViewerActivity.class);
		intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(activity));
		activity.startActivity(intent);
		activity.finish();
	}
}

/*
 * On each click, starts a new ViewerLoadTask for the adapter's viewer activity and its source id.
 * The task is new each time because an AsyncTask instance can run only once.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.ImageViewerActivity;

final class OpenTaskClickListener implements View.OnClickListener {
	private ImageListAdapter adapter;
	
	OpenTaskClickListener(ImageListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		new ViewerLoadTask(adapter.activity, ImageViewerActivity.getSourceId(adapter.activity)).execute();
	}
}

/*
 * Holds one thumbnail and its adapter; a click starts ImageViewerActivity from the adapter's
 * context, passing the thumbnail's url under the SourceID extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.ImageViewerActivity;

/** A tapped thumbnail opens its picture in the image viewer. */
final class ThumbnailClickListener implements View.OnClickListener {
	private final ThumbnailAdapter adapter;
	private final ThumbnailItem item;

	ThumbnailClickListener(ThumbnailAdapter adapter, ThumbnailItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.context.startActivity(new Intent(adapter.context, ImageViewerActivity.class).putExtra("SourceID", item.url));
	}
}

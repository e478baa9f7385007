/*
 * Click handler that triggers the content view's refresh; all of the reload work is done by the
 * view's refresh method.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.ContentShowView;

public final class ContentRefreshClickListener implements View.OnClickListener {
	private ContentShowView view;

	public ContentRefreshClickListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		view.refresh();
	}

}

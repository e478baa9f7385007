/*
 * Click handler that moves the content view forward through its history by delegating to the
 * view's forward method.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.ContentShowView;

public final class ContentForwardClickListener implements View.OnClickListener {

	private ContentShowView view;

	public ContentForwardClickListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		view.forward();
	}
}

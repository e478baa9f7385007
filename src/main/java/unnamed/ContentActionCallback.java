/*
 * Action callback that, when fired, hands the view's current content info to its hosting context
 * to apply.
 */
package unnamed;

import cn.ralrotra.client3483468.view.ContentShowView;

public final class ContentActionCallback implements ActionCallback {
	private ContentShowView view;

	public ContentActionCallback(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void onAction() {
		view.context.applyContentInfo(view.contentshowInfo);
	}

}

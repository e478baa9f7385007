/*
 * Connects the comment box's send button to a post made on a background thread.
 */
package unnamed;

import cn.ralrotra.client3483468.component.MySendMessage;
import cn.ralrotra.client3483468.view.WeShopDetailPageView;

/**
 * The goods detail's comment box: sending posts the typed comment (CommentPostRunnable) off the UI
 * thread.
 */
public final class DetailSendListener implements MySendMessage.SendListener {
	final WeShopDetailPageView view;

	public DetailSendListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public void onSend() {
		// Each send starts a thread of its own; CommentPostRunnable reaches the page view through
		// this listener's view field.
		new Thread(new CommentPostRunnable(this)).start();
	}
}

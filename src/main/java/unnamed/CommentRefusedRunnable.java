/*
 * Runs on the view's UI handler after CommentPostRunnable gets a refusal. It reaches the view
 * through the holder's parent listener.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

/**
 * Hands result.status.message, with the screen, to WeShopDetailPageView.showMessage.
 */
final class CommentRefusedRunnable implements Runnable {
	private CommentPostRunnable holder;
	private SubmitResult result;
	CommentRefusedRunnable(CommentPostRunnable holder, SubmitResult result) {
		this.holder=holder;
		this.result=result;
	}
	@Override
	public final void run() {
		WeShopDetailPageView.showMessage(holder.parent.view, WeShopDetailPageView.getActivity(holder.parent.view),
				result.status.message);
	}

}

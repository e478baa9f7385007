/*
 * Runs on the UI thread after a failed comment delete and shows the server's message through the
 * detail page that owns the clicked comment's adapter.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

final class CommentDeleteResultRunnable implements Runnable {
	private CommentDeleteRunnable parent;
	private ActionResult2 result;

	CommentDeleteResultRunnable(CommentDeleteRunnable parent,
			ActionResult2 result) {
		this.parent = parent;
		this.result = result;
	}

	public final void run() {
		WeShopDetailPageView.showMessage(parent.holder.adapter.pageView,
				WeShopDetailPageView.getActivity(parent.holder.adapter.pageView),
				this.result.message);
	}
}

/*
 * Deletes the clicked comment on a background thread, then posts work to the detail page's UI
 * handler: on success a fade-out that removes the row, otherwise a runnable that shows the
 * server's message.
 */
package unnamed;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopDetailPageView;

final class CommentDeleteRunnable implements Runnable {
	final CommentClickListener holder;

	CommentDeleteRunnable(CommentClickListener paramCommentClickListener) {
		this.holder = paramCommentClickListener;
	}

	public final void run() {
		try {
			ActionResult2 result = ApiClient.deleteComment(
					WeShopDetailPageView.getActivity(holder.adapter.pageView),
					this.holder.item.commentId);

			// Only the failure path carries the result along. The success path needs just this
			// runnable to reach the item and its position.
			if (!result.success) {
				WeShopDetailPageView.getUiHandler(holder.adapter.pageView).post(
						new CommentDeleteResultRunnable(this, result));
			} else {
				WeShopDetailPageView.getUiHandler(holder.adapter.pageView).post(
						new RemoveItemAnimRunnable(this));
			}
		} catch (Exception e) {
			// An exception is logged and shown as a failed load; the comment stays.
			e.printStackTrace();
			ActionLauncher.showMessage(WeShopDetailPageView.getActivity(holder.adapter.pageView),
					WeShopDetailPageView.getActivity(holder.adapter.pageView).getString(R.string.load_failed), null);
		}
	}
}

/*
 * Runs on the worker thread that DetailSendListener starts. It reads the input and reply state
 * from the view, posts the comment, and hands the outcome to the view's UI handler.
 */
package unnamed;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.view.WeShopDetailPageView;

/**
 * Posts the typed comment on the goods, as a reply while the input still starts with the reply's
 * "@name:"; the new comment goes to the top of the list (SearchTabUpdater), a refusal is shown
 * (CommentRefusedRunnable).
 */
final class CommentPostRunnable implements Runnable {
	final DetailSendListener parent;

	CommentPostRunnable(DetailSendListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		WeShopDetailPageView view = parent.view;
		try {
			String text = WeShopDetailPageView.getCommentInput(view).getText().toString();
			String prefix = WeShopDetailPageView.getReplyPrefix(view);
			// indexOf finds the prefix anywhere in the text, not only at its start. When the user
			// has deleted it, the reply target and comment id are reset to 0, so the text goes out
			// as a plain comment.
			if (prefix == null || text.indexOf(prefix) == -1) {
				WeShopDetailPageView.setReplyTarget(view, 0L);
				WeShopDetailPageView.setReplyCommentId(view, 0L);
			}
			BaseActivity activity = WeShopDetailPageView.getActivity(view);
			SubmitResult result = ApiClient.postComment(activity, WeShopDetailPageView.getGoodsId(view), text,
					WeShopDetailPageView.getReplyTarget(view), WeShopDetailPageView.getReplyCommentId(view),
					WeShopDetailPageView.getDetail(view).shop.shopId, "", "");
			// Posted because both follow-ups touch views, which is only allowed on the UI thread.
			WeShopDetailPageView.getUiHandler(view).post(
					result.status.success ? new SearchTabUpdater(this, result)
							: new CommentRefusedRunnable(this, result));
		} catch (Exception e) {
			// A failed call is only printed, and the user sees nothing.
			e.printStackTrace();
		}
	}
}

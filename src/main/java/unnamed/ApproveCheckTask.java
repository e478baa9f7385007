package unnamed;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopCommentListView;

final class ApproveCheckTask implements Runnable {
	final ApproveClickListener holder;

	ApproveCheckTask(ApproveClickListener data) {
		this.holder=data;
	}

	@Override
	public final void run() {
		try {
			// On failure, result.message is posted through ApproveResultTask. On success, the
			// row's fade-out is posted. An exception is printed and shown as a failed load.
			ActionResult2 result = ApiClient.deleteComment(
					holder.adapter.activity,
					holder.comment.commentId);
			if (!result.success) {
				WeShopCommentListView.getUiHandler(holder.adapter.view).post(
						new ApproveResultTask(this, result));
			} else {
				WeShopCommentListView.getUiHandler(holder.adapter.view).post(
						new CommentRemoveAnimTask(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			ActionLauncher.showMessage(holder.adapter.activity, holder.adapter.activity.getString(R.string.load_failed), null);
		}
	}

}

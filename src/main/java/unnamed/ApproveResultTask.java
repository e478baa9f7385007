/*
 * Carries the failed result from ApproveCheckTask's worker thread to the UI thread so the error
 * can be reported there; in this case the row is neither faded nor removed.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopCommentListView;

final class ApproveResultTask implements Runnable {
	private ApproveCheckTask task;
	private ActionResult2 result;

	ApproveResultTask(ApproveCheckTask task, ActionResult2 result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		// Passes the failure message from deleteComment to showError(view, activity, message).
		WeShopCommentListView.showError(task.holder.adapter.view,
				task.holder.adapter.activity,
				this.result.message);
	}

}

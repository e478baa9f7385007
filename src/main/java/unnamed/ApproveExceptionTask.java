/*
 * Posted to the UI handler when the approval request throws; it dismisses the progress dialog and
 * does nothing more.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopCommentListView;

final class ApproveExceptionTask implements Runnable {
	private ApproveRequestTask task;
	 ApproveExceptionTask(ApproveRequestTask task) {
		this.task=task;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(task.holder.adapter.view).dismiss();

	}

}

/*
 * Posted to the UI thread when the approval call returns a failed result: it dismisses the
 * progress dialog, then shows the server's result message in a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3483468.view.WeShopCommentListView;

final class ApproveFailureTask implements Runnable {
	private ApproveRequestTask task;
	private ActionResult2 result;
	ApproveFailureTask(ApproveRequestTask task,ActionResult2 result) {
		this.task=task;
		this.result=result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(task.holder.adapter.view).dismiss();
		Toast.makeText(task.holder.adapter.view.getContext(),result.message, Toast.LENGTH_SHORT).show();
	
	}

}

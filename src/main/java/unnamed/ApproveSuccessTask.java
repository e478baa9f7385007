/*
 * Applies a successful approval on the UI thread: it dismisses the progress dialog, raises the
 * comment's approve count, rewrites the row's count text and then shows the server message in a
 * toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopCommentListView;

final class ApproveSuccessTask implements Runnable {
	private ApproveRequestTask task;
	private ActionResult2 result;

	ApproveSuccessTask(ApproveRequestTask task, ActionResult2 result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(task.holder.adapter.view).dismiss();

		// The count is raised only in memory: 4 becomes 5, and the text reads the approve string
		// followed by " 5".
		task.holder.comment.approveCount++;
		task.holder.holder.countText.setText(task.holder.adapter.activity.getResources()
				.getString(R.string.approve)
				+ " " + task.holder.comment.approveCount);
		Toast.makeText(task.holder.adapter.view.getContext(),
				result.message, Toast.LENGTH_SHORT)
				.show();
	}

}

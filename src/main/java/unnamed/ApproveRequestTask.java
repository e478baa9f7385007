/*
 * Sends the approval request for one comment on the worker thread that ApproveRequestListener
 * starts. It then posts the outcome to the comment view's UI handler: ApproveSuccessTask on
 * success and ApproveFailureTask on a failed result.
 */
package unnamed;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.view.WeShopCommentListView;

final class ApproveRequestTask implements Runnable {
	final ApproveRequestListener holder;

	ApproveRequestTask(ApproveRequestListener data) {
		this.holder=data;
	}

	@Override
	public final void run() {
		try {
			BaseActivity baseActivity = holder.adapter.activity;
			long commentId = holder.comment.commentId;
			// For commentId 57 the query is "?commentId=57", followed directly by the common
			// parameters, after the server URL, the path and the page extension.
			String url = AppConfig.getServerUrl(baseActivity, "")
					+ "/weshop/item/WsCommentApproval."
					+ AppConfig.pageExtension
					+ "?commentId="
					+ commentId
					+ AppConfig.getCommonParams(baseActivity);
			ActionResult2 result = new ActionResult2(
					HttpClient.request(baseActivity, url, 0, true, false));
			if (result.success) {
				WeShopCommentListView.getUiHandler(holder.adapter.view)
						.post(new ApproveSuccessTask(this, result));
			} else {
				WeShopCommentListView.getUiHandler(holder.adapter.view).post(
						new ApproveFailureTask(this, result));
			}

		} catch (Exception e) {
			e.printStackTrace();
			// All three outcomes post a task that dismisses the progress dialog. This one shows no message.
			WeShopCommentListView.getUiHandler(holder.adapter.view).post(
					new ApproveExceptionTask(this));
		}
	}

}

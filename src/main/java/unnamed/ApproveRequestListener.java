package unnamed;

import android.content.Context;
import android.view.View;

import cn.ralrotra.client3483468.view.WeShopCommentListView;

final class ApproveRequestListener implements android.view.View.OnClickListener {
	final CommentListAdapter adapter;
	final CommentItem comment;
	final CommentItemHolder holder;

	ApproveRequestListener(CommentListAdapter adapter, CommentItem comment , CommentItemHolder holder) {
		this.adapter=adapter;
		this.comment=comment;
		this.holder=holder;
	}

	@Override
	public final void onClick(View v) {
		// The progress dialog is shown only when the request runs. Only the tasks posted by ApproveRequestTask
		// dismiss it.
		if (DisplayUtil.isNetworkAvailable((Context) adapter.activity)) {
			WeShopCommentListView.getProgressDialog(adapter.view).show();
			// The request runs on a new Thread. Its results come back through the view's UI handler.
			new Thread(new ApproveRequestTask(this)).start();
		}
	}

}

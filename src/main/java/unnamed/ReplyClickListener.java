/*
 * Prepares the comment list's input box for a reply to one comment when its reply icon is clicked.
 * It fills the input with an "@name:" prefix, puts the cursor after it, opens the soft keyboard
 * and stores the reply target and comment ids on the view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopCommentListView;

final class ReplyClickListener implements View.OnClickListener {
	private CommentListAdapter adapter;
	private CommentItem comment;
	private int position;
	ReplyClickListener(CommentListAdapter adapter, CommentItem comment, int position) {
		this.adapter=adapter;
		this.comment=comment;
		this.position=position;
	}
	@Override
	public final void onClick(View v) {
		WeShopCommentListView.getCommentInput(adapter.view).setBackgroundResource(R.drawable.comment_bg_edit);
		WeShopCommentListView.getCommentInput(adapter.view).requestFocus();

		WeShopCommentListView.setReplyPrefix(adapter.view,"@" + this.comment.userName + ":");

		WeShopCommentListView.getCommentInput(adapter.view).setText(WeShopCommentListView.getReplyPrefix(adapter.view));
		// The offset adds 2 for the '@' and the ':' around the name, so for the name "Li" the text
		// "@Li:" gets the cursor at 4, its end.
		WeShopCommentListView.getCommentInput(adapter.view).setSelection(this.comment.userName.length() + 2);

		((InputMethodManager) WeShopCommentListView.getCommentInput(adapter.view).getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(WeShopCommentListView.getCommentInput(adapter.view), 0);

		// Both ids are read from the adapter's list at the position captured at bind time, not
		// from the stored comment.
		WeShopCommentListView.setReplyUserId(adapter.view,((CommentItem) adapter.comments.get(position)).replyTargetId);
		WeShopCommentListView.setReplyCommentId(adapter.view,((CommentItem) adapter.comments.get(position)).commentId);
	}
}

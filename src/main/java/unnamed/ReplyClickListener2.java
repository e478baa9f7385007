/*
 * Turns the comment input into a reply to the clicked comment. It styles and focuses the input,
 * fills it with an "@name:" prefix and opens the keyboard. It then stores the reply target and
 * comment ID on the page.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopDetailPageView;

final class ReplyClickListener2 implements View.OnClickListener {
	private CommentListAdapter2 adapter;
	private CommentItem item;
	private int position;

	ReplyClickListener2(CommentListAdapter2 adapter, CommentItem item,
			int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	public final void onClick(View v) {
		WeShopDetailPageView.getCommentInput(adapter.pageView).setBackgroundResource(
				R.drawable.comment_bg_edit);
		WeShopDetailPageView.getCommentInput(adapter.pageView).requestFocus();
		WeShopDetailPageView.setReplyPrefix(adapter.pageView,
				"@" + this.item.userName + ":");
		// For a user named "abc" the prefix is "@abc:", 5 characters, and the selection below at 3
		// + 2 = 5 lands at its end.
		WeShopDetailPageView.getCommentInput(adapter.pageView)
				.setText(
						WeShopDetailPageView
								.getReplyPrefix(adapter.pageView));
		// place the cursor after "@name:"
		WeShopDetailPageView.getCommentInput(adapter.pageView)
				.setSelection(this.item.userName.length() + 2);

		InputMethodManager manager = (InputMethodManager) WeShopDetailPageView
				.getCommentInput(adapter.pageView).getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.showSoftInput(
				WeShopDetailPageView.getCommentInput(adapter.pageView),
				0);
		// Target and comment ID come from the entry at the bound position in the shared list, not
		// from the item field.
		WeShopDetailPageView.setReplyTarget(adapter.pageView,
				((CommentItem) adapter.items
						.get(this.position)).replyTargetId);
		WeShopDetailPageView.setReplyCommentId(adapter.pageView,
				((CommentItem) adapter.items
						.get(this.position)).commentId);
	}
}

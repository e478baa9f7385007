/*
 * Launches action 200009 for a comment's author when the avatar is clicked, with "&hpUid=" plus
 * userId as the parameter, so userId 42 gives "&hpUid=42". Nothing happens for a userId of 0 or
 * below, or when the list's action type is 222.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopCommentListView;

final class UserClickListener implements View.OnClickListener {
	private CommentListAdapter adapter;
	private CommentItem comment;

	UserClickListener(CommentListAdapter adapter, CommentItem comment) {
		this.adapter=adapter;
		this.comment=comment;
	}

	@Override
	public final void onClick(View v) {
		if (this.comment.userId > 0L && WeShopCommentListView.getAction(adapter.view).actionType != 222) {
			ActionItem item = new ActionItem();
			item.actionType = 200009;
			item.actionParam = "&hpUid=" + this.comment.userId;
			ActionLauncher.launch(this.adapter.activity,item, null);
		}
	}

}

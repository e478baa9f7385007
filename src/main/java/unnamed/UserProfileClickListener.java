/*
 * Launches action type 200009 for the comment's poster, passing the user ID as the hpUid
 * parameter; IDs of zero or below do nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

final class UserProfileClickListener implements View.OnClickListener {
	private CommentListAdapter2 adapter;
	private CommentItem item;

	UserProfileClickListener(CommentListAdapter2 adapter, CommentItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View v) {
		if (this.item.userId > 0L) {
			ActionItem action = new ActionItem();
			action.actionType = 200009;
			action.actionParam = ("&hpUid=" + this.item.userId);

			ActionLauncher.launch(WeShopDetailPageView.getActivity(adapter.pageView),
					action, null);
		}
	}
}

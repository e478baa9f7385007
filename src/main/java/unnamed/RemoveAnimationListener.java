package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client3483468.view.WeShopCommentListView;

final class RemoveAnimationListener implements Animation.AnimationListener {
	private CommentRemoveAnimTask task;

	RemoveAnimationListener(CommentRemoveAnimTask task) {
		this.task=task;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The comment is removed from the comments only after the fade ends, so the row stays drawn
		// while it fades. The adapter is notified after that.
		WeShopCommentListView.getComments(task.task.holder.adapter.view)
				.remove(task.task.holder.comment);
		WeShopCommentListView.getAdapter(task.task.holder.adapter.view)
				.notifyDataSetChanged();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}

package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3483468.view.WeShopCommentListView;

final class CommentRemoveAnimTask implements Runnable {
	final ApproveCheckTask task;

	CommentRemoveAnimTask(ApproveCheckTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// This is a 500 ms fade from fully opaque to transparent.
		AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setDuration(500);
		animation
				.setAnimationListener(new RemoveAnimationListener(this));
		// The child index is relative to the first visible row. For example, position 12 with
		// first visible 10 gives child 2. A row out of sight has no view, so the comment goes at once.
		View row = WeShopCommentListView.getListView(task.holder.adapter.view)
				.getChildAt(task.holder.position - WeShopCommentListView.getListView(task.holder.adapter.view).getFirstVisiblePosition());
		if (row != null)
			row.startAnimation(animation);
		else
			new RemoveAnimationListener(this).onAnimationEnd(animation);
	}

}

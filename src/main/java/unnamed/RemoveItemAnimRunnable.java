package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

/**
 * Fades the deleted comment's row over 500 ms. The listener removes the item once the fade ends, or
 * at once when the row is out of sight.
 */
final class RemoveItemAnimRunnable implements Runnable {
	final CommentDeleteRunnable parent;

	RemoveItemAnimRunnable(CommentDeleteRunnable parent) {
		this.parent = parent;
	}

	/**
	 * The child index is the adapter position minus the first visible position, e.g. position 12
	 * with 10 first visible gives child 2.
	 */
	public final void run() {
		AlphaAnimation anim = new AlphaAnimation(1.0F, 0.0F);

		anim.setDuration(500);
		anim.setAnimationListener(new RemoveItemAnimListener(this));

		// fade out the row of the deleted comment; a row out of sight has no view, so the item goes at once
		View row = WeShopDetailPageView
				.getCommentListView(this.parent.holder.adapter.pageView)
				.getChildAt(
						this.parent.holder.position
								- WeShopDetailPageView.getCommentListView(
										this.parent.holder.adapter.pageView)
										.getFirstVisiblePosition());
		if (row != null)
			row.startAnimation(anim);
		else
			new RemoveItemAnimListener(this).onAnimationEnd(anim);
	}
}

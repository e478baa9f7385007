/*
 * Finishes a comment delete when the fade ends. It removes the item from the adapter's list and
 * refreshes the page's comment adapter. When no comments remain, it swaps the list for an empty
 * layout with a no-comment message.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopDetailPageView;

final class RemoveItemAnimListener implements Animation.AnimationListener {
	private RemoveItemAnimRunnable parent;

	RemoveItemAnimListener(RemoveItemAnimRunnable parent) {
		this.parent = parent;
	}

	public final void onAnimationStart(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
		// Removal is by object, not by position, so the stored item is the one that leaves the
		// list.
		this.parent.parent.holder.adapter.items
				.remove(this.parent.parent.holder.item);
		WeShopDetailPageView.getCommentAdapter(this.parent.parent.holder.adapter.pageView)
				.notifyDataSetChanged();

		if (this.parent.parent.holder.adapter.items.size() <= 0) {
			WeShopDetailPageView
					.getCommentLayout(parent.parent.holder.adapter.pageView)
					.setVisibility(View.GONE);
			WeShopDetailPageView
					.getEmptyLayout(parent.parent.holder.adapter.pageView)
					.setVisibility(View.VISIBLE);
			WeShopDetailPageView
					.getEmptyTextView(parent.parent.holder.adapter.pageView)
					.setText(R.string.weshop_tip_nocomment);
		}
	}

	public final void onAnimationRepeat(Animation animation) {
	}
}

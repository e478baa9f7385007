/*
 * Takes a SubmitResult, resets the detail page's comment input and adds the result's comment to
 * the detail's short comment list. The input is emptied, the keyboard hidden, the plain edit
 * background restored and the focus cleared before the list changes. The list path depends on its
 * size: a null or empty list gets a new adapter and the comment layout replaces the empty layout;
 * otherwise the existing adapter is notified.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * Puts item.comment at the head of the getDetail(holder.parent.view).comments.items list, then switches
 * holder.parent.view to tab 0.
 */
final class SearchTabUpdater implements Runnable {
	private CommentPostRunnable holder;
	private SubmitResult item;

	SearchTabUpdater(CommentPostRunnable data, SubmitResult item) {
		this.holder=data;
		this.item=item;
	}

	@Override
	public final void run() {
		WeShopDetailPageView.getCommentInput(holder.parent.view).setText("");
		WeShopDetailPageView.getInputMethodManager(holder.parent.view).hideSoftInputFromWindow(
				WeShopDetailPageView.getCommentInput(holder.parent.view).getWindowToken(), 0);
		WeShopDetailPageView.getCommentInput(holder.parent.view)
				.setBackgroundResource(R.drawable.edit_background);

			WeShopDetailPageView.getCommentInput(holder.parent.view).clearFocus();

			// A null or empty list is replaced by a new list holding only the new comment, with a
			// new CommentListAdapter2 set on the comment list.
			if (WeShopDetailPageView.getDetail(holder.parent.view).comments.items == null
					|| WeShopDetailPageView.getDetail(holder.parent.view).comments.items
							.size() <= 0) {
				WeShopDetailPageView.getDetail(holder.parent.view).comments.items = new ArrayList<>();
				WeShopDetailPageView.getCommentLayout(holder.parent.view).setVisibility(
						View.VISIBLE);
				WeShopDetailPageView.getEmptyLayout(holder.parent.view).setVisibility(View.GONE);
				WeShopDetailPageView.getDetail(holder.parent.view).comments.items.add(
						item.comment);
				// This is the only branch that builds an adapter; the other two call
				// notifyDataSetChanged on the adapter already set.
				WeShopDetailPageView.setCommentAdapter(holder.parent.view,new CommentListAdapter2(
						holder.parent.view, WeShopDetailPageView.getDetail(holder.parent.view).comments.items));
				WeShopDetailPageView.getCommentListView(holder.parent.view).setAdapter(
						WeShopDetailPageView.getCommentAdapter(holder.parent.view));
			} else {
				// 超过两条时先移除第三条，再把新内容插到最前
				if (WeShopDetailPageView.getDetail(holder.parent.view).comments.items.size() > 0
						&& WeShopDetailPageView.getDetail(holder.parent.view).comments.items.size() <= 2) {
					// With one or two items nothing is dropped, so [a] becomes [new, a].
					WeShopDetailPageView.getDetail(holder.parent.view).comments.items.add(0,
							item.comment);
					WeShopDetailPageView.getCommentAdapter(holder.parent.view).notifyDataSetChanged();
				} else {
					// [a, b, c] becomes [a, b] and then [new, a, b], still three items; four items
					// [a, b, c, d] become [new, a, b, d].
					WeShopDetailPageView.getDetail(holder.parent.view).comments.items.remove(2);
					WeShopDetailPageView.getDetail(holder.parent.view).comments.items.add(0,
							item.comment);
					WeShopDetailPageView.getCommentAdapter(holder.parent.view).notifyDataSetChanged();
				}
			}
		// The tab switch comes last, after the list and its adapter are updated.
		holder.parent.view.setTab(0);
	}
	 
}

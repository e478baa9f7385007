package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * Puts item.comment at the head of the g(holder.parent.view).comments.items list, then switches
 * holder.parent.view to tab 0.
 */
final class SearchTabUpdater implements Runnable {
	private DetailHolder holder;
	private DetailItem item;

	SearchTabUpdater(DetailHolder data, DetailItem item) {
		this.holder=data;
		this.item=item;
	}

	@Override
	public final void run() {
		WeShopDetailPageView.A(holder.parent.view).setText("");
		WeShopDetailPageView.D(holder.parent.view).hideSoftInputFromWindow(
				WeShopDetailPageView.A(holder.parent.view).getWindowToken(), 0);
		WeShopDetailPageView.A(holder.parent.view)
				.setBackgroundResource(2130837522);

			WeShopDetailPageView.A(holder.parent.view).clearFocus();

			// A null or empty list is replaced by a new list holding only the new comment, with a
			// new CommentListAdapter2 set on E(...).
			if (WeShopDetailPageView.g(holder.parent.view).comments.items == null
					|| WeShopDetailPageView.g(holder.parent.view).comments.items
							.size() <= 0) {
				WeShopDetailPageView.g(holder.parent.view).comments.items = new ArrayList<>();
				WeShopDetailPageView.E(holder.parent.view).setVisibility(
						View.VISIBLE);
				WeShopDetailPageView.g(holder.parent.view).comments.items.add(
						item.comment);
				WeShopDetailPageView.a(holder.parent.view,new CommentListAdapter2(
						holder.parent.view, WeShopDetailPageView.g(holder.parent.view).comments.items));
				WeShopDetailPageView.E(holder.parent.view).setAdapter(
						WeShopDetailPageView.F(holder.parent.view));
			} else {
				// 超过两条时先移除第三条，再把新内容插到最前
				if (WeShopDetailPageView.g(holder.parent.view).comments.items.size() > 0
						&& WeShopDetailPageView.g(holder.parent.view).comments.items.size() <= 2) {
					WeShopDetailPageView.g(holder.parent.view).comments.items.add(0,
							item.comment);
					WeShopDetailPageView.F(holder.parent.view).notifyDataSetChanged();
				} else {
					// This branch runs at three or more items. Only index 2 is dropped, so
					// [a,b,c,d] plus x gives [x,a,b,d], and the size stays the same.
					WeShopDetailPageView.g(holder.parent.view).comments.items.remove(2);
					WeShopDetailPageView.g(holder.parent.view).comments.items.add(0,
							item.comment);
					WeShopDetailPageView.F(holder.parent.view).notifyDataSetChanged();
				}
			}
		// This runs on every path, after the list has been updated.
		holder.parent.view.setTab(0);
	}
	 
}

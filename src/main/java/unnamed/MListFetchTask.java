/*
 * Fetches one page of 20 list items for the current page, records the paging info and hands the
 * items to the view. A failed status or an exception posts a toast on the UI handler instead.
 */
package unnamed;

import cn.ralrotra.client3483468.view.MListView;

public final class MListFetchTask implements Runnable {

	final MListView listView;

	public MListFetchTask(MListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		try {
			listView.pageResult = ApiClient.fetchList(listView.context,
					listView.datasource.actionParam, listView.currentPage, 20);
			if (listView.pageResult.result.success) {
				// An empty page changes nothing: the paging state and the displayed items stay as
				// they were.
				if (listView.pageResult.items.size() > 0) {
					if (listView.pageResult.pageInfo != null) {
						// When the server reports a nextPage equal to the current page, for
						// example both 3, there is no further page.
						listView.prevPage = listView.pageResult.pageInfo.prevPage;
						listView.nextPage = listView.pageResult.pageInfo.nextPage;
						// isLastPage is updated only when pageInfo is present.
						if (listView.currentPage == listView.nextPage)
							listView.listView.isLastPage = true;
						else
							listView.listView.isLastPage = false;
					}
					listView.updateItems();
				}
			} else {
				listView.mHandler.post(new MListFailToast(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			listView.mHandler.post(new MListErrorToast(this, e));

		}
	}
}

package unnamed;

import cn.ralrotra.client3483468.view.MListView;

/**
 * Fetches page currentPage with a fixed page size of 20.
 */
public final class MListFetchTask implements Runnable {

	final MListView listView;

	public MListFetchTask(MListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		try {
			listView.listlei = ApiClient.fetchList(listView.context,
					listView.datasource.params, listView.currentPage, 20);
			if (listView.listlei.result.success) {
				// A successful but empty page changes nothing, not even the paging state.
				if (listView.listlei.items.size() > 0) {
					if (listView.listlei.pageInfo != null) {
						listView.prevPage = listView.listlei.pageInfo.prevPage;
						listView.nextPage = listView.listlei.pageInfo.nextPage;
						// allLoaded is updated only when pageInfo is present.
						if (listView.currentPage == listView.lastPage)
							listView.listView.allLoaded = true;
						else
							listView.listView.allLoaded = false;
					}
					listView.updateItems();
				}
			} else {
				listView.mHandler.post(new MListSuccessToast(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			listView.mHandler.post(new MListErrorToast(this, e));

		}
	}
}

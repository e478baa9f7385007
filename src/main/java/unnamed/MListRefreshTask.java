/*
 * Runnable that refreshes by calling the list view's loadData, the same work MListLoadTask does.
 */
package unnamed;

import cn.ralrotra.client3483468.view.MListView;

public final class MListRefreshTask implements Runnable {

	private MListView listView;

	public MListRefreshTask(MListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		listView.loadData();
	}

}

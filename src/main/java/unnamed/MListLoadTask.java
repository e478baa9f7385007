/*
 * Runnable that calls the list view's loadData, so a load can be started on a thread or handler.
 */
package unnamed;

import cn.ralrotra.client3483468.view.MListView;

public final class MListLoadTask implements Runnable {

	private MListView listView;

	public MListLoadTask(MListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		listView.loadData();
	}
}

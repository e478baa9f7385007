/*
 * Merges the fetched page into the displayed items, then creates or refreshes the adapter.
 */
package unnamed;

import cn.ralrotra.client3483468.view.MListView;

public final class MListUpdateTask implements Runnable {

	private MListView listView;

	public MListUpdateTask(MListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		// Later pages append to the current list; page 1 replaces it with the fetched list itself.
		if (listView.currentPage > 1)
			listView.currentitems.addAll(listView.pageResult.items);
		else
			listView.currentitems = listView.pageResult.items;
		// The first update creates and attaches the adapter; later updates swap its list and
		// notify it.
		if (listView.adapter == null) {
			listView.adapter = new MListItemAdapter(listView,
					listView.context, listView.adapterConfig,
					listView.currentitems);
			listView.listView.setAdapter(listView.adapter);
		} else {
			listView.adapter.items = listView.currentitems;
			listView.adapter.notifyDataSetChanged();
		}
	}

}

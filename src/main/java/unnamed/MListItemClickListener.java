/*
 * Row click handler that launches the bound item's action item with the list view's context and a
 * null third argument.
 */
package unnamed;

import android.view.View;

final class MListItemClickListener implements View.OnClickListener {
	private MListItemAdapter adapter;
	private PersonalCenterItem item;
	MListItemClickListener(MListItemAdapter adapter, PersonalCenterItem item){
		this.adapter = adapter;
		this.item =item;
	}
	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(adapter.listView.context, item.actionItem, null);
	}
}

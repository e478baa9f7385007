package unnamed;

import android.view.View;

/** A goods cell of the shop home: opens the goods' action. */
final class ShopHomeLeftClickListener implements View.OnClickListener {
	private ShopHomeAdapter adapter;
	private PersonalCenterItem item;

	ShopHomeLeftClickListener(ShopHomeAdapter adapter, PersonalCenterItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(adapter.activity, item.actionItem, null);
	}
}

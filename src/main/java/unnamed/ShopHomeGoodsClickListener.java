/*
 * Holds the shop-home adapter and one goods item; each click launches that item's actionItem in
 * the adapter's activity, with null as the third argument.
 */
package unnamed;

import android.view.View;

/** A goods cell of the shop home: opens the goods' action. */
final class ShopHomeGoodsClickListener implements View.OnClickListener {
	private ShopHomeAdapter adapter;
	private PersonalCenterItem item;

	ShopHomeGoodsClickListener(ShopHomeAdapter adapter, PersonalCenterItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(adapter.activity, item.actionItem, null);
	}
}

/*
 * On click, launches the item's action from the adapter's activity with no extra data, then flags
 * the adapter's personal centre view as needing a reload.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

      final class PersonalCenterLinkClickListener implements View.OnClickListener {
    	private PersonalCenterItem item;
    	private ShopPairAdapter adapter;

    	PersonalCenterLinkClickListener(ShopPairAdapter adapter, PersonalCenterItem item) {
			this.adapter = adapter;
			this.item = item;
		}

		@Override
        public final void onClick(View v) {
          ActionLauncher.launch(this.adapter.activity, this.item.actionItem, null);
          WeShopPersonalCenterView.setNeedsReload(this.adapter.view, true);
        }
      }

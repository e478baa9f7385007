/*
 * Works the same way as PersonalCenterLinkClickListener: a click launches the item's action from
 * the adapter's activity, then flags the adapter's personal centre view as needing a reload.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

      final class PersonalCenterLinkSecondClickListener implements View.OnClickListener {
    	PersonalCenterLinkSecondClickListener(ShopPairAdapter adapter, PersonalCenterItem item) {
			this.adapter = adapter;
			this.item = item;
		}

		private PersonalCenterItem item;
		private ShopPairAdapter adapter;

		public final void onClick(View v) {
          ActionLauncher.launch(this.adapter.activity, this.item.actionItem, null);
          WeShopPersonalCenterView.setNeedsReload(this.adapter.view, true);
        }
      }

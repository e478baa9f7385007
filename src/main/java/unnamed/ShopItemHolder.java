/*
 * Caches a shop row's logo, discount badge, name, hours and address views so ShopListAdapter can
 * refill a recycled row.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3483468.component.RoundImageView;
import cn.ralrotra.client3483468.view.WeShopAroundView;

public final class ShopItemHolder
{

    RoundImageView avatarView;
    TextView discountView;
    TextView nameView;
    TextView  hoursView;
    TextView  addressView;
    
    public ShopItemHolder(WeShopAroundView weshoparoundview)
    {
    }
}

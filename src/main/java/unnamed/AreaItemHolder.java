/*
 * Caches an area row's name TextView so a recycled row skips findViewById.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3483468.view.WeShopAroundView;

public final class AreaItemHolder
{

    TextView nameView;
    
    public AreaItemHolder(WeShopAroundView weshoparoundview)
    {
    }
}

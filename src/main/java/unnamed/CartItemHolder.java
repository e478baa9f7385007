/*
 * Caches a cart row's views, including its icon, badge, text fields and two row layouts, so a
 * recycled row can be refilled without looking up each view again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.view.WeShopCartView;

public final class CartItemHolder {
    ImageView badgeView;
    TextView  countView;
    TextView  noteView;
    TextView  priceView;
    TextView  statusView;
    TextView  timeView;
    TextView  titleView;
    ImageView iconView;
    TextView subtitleView;
    LinearLayout firstRowLayout;
    LinearLayout secondRowLayout;
    
    CartItemHolder(WeShopCartView weshopcartview)
    {}
}

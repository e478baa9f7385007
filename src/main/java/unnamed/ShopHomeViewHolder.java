/*
 * Caches the views of one two-cell goods row, left and right alike, so ShopHomeAdapter finds them
 * once per inflated view. The constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.view.WeShopShopHomeView;

public final class ShopHomeViewHolder {
	LinearLayout leftLayout;

	LinearLayout rightLayout;

	RelativeLayout leftImageContainer;

	RelativeLayout rightImageContainer;

	ImageView leftImage;

	ImageView rightImage;

	TextView leftTitle;

	TextView rightTitle;
	
	TextView leftSummary;
	
	TextView rightSummary;

	ShopHomeViewHolder(WeShopShopHomeView view) {}
	
}

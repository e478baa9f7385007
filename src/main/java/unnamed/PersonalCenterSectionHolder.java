/*
 * Holds the views of one personal-centre row, which has a first and a second entry, each with a
 * container, title, price and icon; the constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

public final class PersonalCenterSectionHolder {
	LinearLayout rowFirst;
	LinearLayout rowSecond;
	TextView titleFirst;
	TextView titleSecond;
	TextView priceFirst;
	TextView priceSecond;
	ImageView iconFirst;
	ImageView iconSecond;

	PersonalCenterSectionHolder(WeShopPersonalCenterView view) {
	}
}

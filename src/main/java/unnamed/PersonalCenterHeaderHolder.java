package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.component.LayoutImageView;
import cn.ralrotra.client3483468.component.RoundImageView;
import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

/**
 * View holder for the personal-center header. Fields are filled by the caller, and the constructor
 * argument is ignored.
 */
public final class PersonalCenterHeaderHolder {
	RoundImageView avatar;
	TextView nameText;
	TextView subtitleText;
	TextView detailText;
	TextView badgeText;
	LinearLayout container;
	View divider;
	ImageView arrowIcon;
	LayoutImageView vipIcon;

	PersonalCenterHeaderHolder(WeShopPersonalCenterView view) {
	}
}

/*
 * Groups one link row's views, from the round avatar to a LayoutImageView for the row's pictures.
 * They are package-private fields that code in this package writes directly, because the
 * constructor keeps nothing.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.component.LayoutImageView;
import cn.ralrotra.client3483468.component.RoundImageView;
import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

/**
 * View holder for a personal-center link row. Fields are filled by the caller, and the constructor
 * argument is ignored.
 */
public final class PersonalCenterLinkHolder {
	RoundImageView avatar;
	TextView nameText;
	TextView subtitleText;
	TextView detailText;
	TextView badgeText;
	LinearLayout container;
	View divider;
	ImageView arrowIcon;
	LayoutImageView linkImages;

	PersonalCenterLinkHolder(WeShopPersonalCenterView view) {
	}
}

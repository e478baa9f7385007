/*
 * Fields only: references to the child views of one friend-dynamics row, with a multi-image layout
 * besides the image and action rows; the constructor ignores its argument and sets nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.component.LayoutImageView;
import cn.ralrotra.client3483468.component.RoundImageView;
import cn.ralrotra.client3483468.view.WeShopFriendDynamicView;

public final class FriendDynamicViewHolder {
	RoundImageView avatarView;
	TextView titleView;
	TextView subtitleView;
	TextView timeView;
	TextView contentView;
	LayoutImageView imagesView;
	LinearLayout actionRow;
	ImageView iconView;
	LinearLayout imageRow;

	FriendDynamicViewHolder(WeShopFriendDynamicView view) {
	}
}

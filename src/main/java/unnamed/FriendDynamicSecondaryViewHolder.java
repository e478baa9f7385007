/*
 * Fields only: references to the child views of one friend-dynamics row, with an image row, an
 * action row and a single icon and text pair; the constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.component.RoundImageView;
import cn.ralrotra.client3483468.view.WeShopFriendDynamicView;

public final class FriendDynamicSecondaryViewHolder {
	RoundImageView avatarView;
	TextView titleView;
	TextView subtitleView;
	TextView timeView;
	TextView contentView;
	LinearLayout imageRow;
	LinearLayout actionRow;
	ImageView iconView;
	TextView textView;

	FriendDynamicSecondaryViewHolder(WeShopFriendDynamicView view) {
	}
}

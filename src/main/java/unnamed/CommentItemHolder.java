/*
 * Holds the views of one comment list row. The constructor sets none of these package-private
 * fields and ignores the list view it is given, so every field is null until filled in.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.component.LayoutImageView;
import cn.ralrotra.client3483468.view.WeShopCommentListView;

/**
 * 评论列表项的视图持有者
 */
public final class CommentItemHolder {
	ImageView avatar;
	ImageView levelIcon;
	TextView nameText;
	TextView timeText;
	TextView contentText;
	LinearLayout picLayout;
	ImageView replyIcon;
	TextView countText;
	LayoutImageView imageView;
	TextView deleteText;

	CommentItemHolder(WeShopCommentListView paramWeShopCommentListView) {
	}
}

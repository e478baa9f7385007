/*
 * Holds the child views of one comment row so the adapter finds them once per inflated row; the
 * adapter argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3483468.component.LayoutImageView;

final class CommentViewHolder {
	ImageView avatarView;
	TextView nameView;
	ImageView levelIcon;
	TextView timeView;
	TextView contentView;
	LayoutImageView imagesView;
	ImageView replyIcon;
	TextView deleteButton;

	CommentViewHolder(CommentListAdapter2 adapter) {
	}
}

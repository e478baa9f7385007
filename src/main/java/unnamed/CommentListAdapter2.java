/*
 * Binds a list of comment items to rows of the detail page's comment list, reusing inflated rows
 * through a view holder kept in each row's tag. Each bind shows or hides every part of a row from
 * the item's fields and loads the avatar through the activity's image loader. It also attaches
 * fresh delete, reply and poster click listeners that carry the item and its position. The items
 * list is shared with those listeners, which read entries from it and remove them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.component.LayoutImageView;
import cn.ralrotra.client3483468.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class CommentListAdapter2 extends BaseAdapter {
	final WeShopDetailPageView pageView;

	/**
	 * Changed in place by other classes: the delete animation listener removes entries from this
	 * list after a successful delete.
	 */
	ArrayList items;
	private LayoutInflater inflater;
	// avatar size in pixels (40dp)
	private int thumbSize;

	public CommentListAdapter2(WeShopDetailPageView view, ArrayList items) {
		this.pageView = view;
		inflater = LayoutInflater.from(WeShopDetailPageView
				.getActivity(view));
		this.items = items;
		// Converted once, so the avatar request and the loader always use the same pixel size on
		// both sides.
		thumbSize = DisplayUtil.dip2px(WeShopDetailPageView.getActivity(view), 40f);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// For a null entry nothing is bound, and convertView is returned as given, which may be
		// null.
		CommentItem item = (CommentItem) items.get(position);
		if (item != null) {
			CommentViewHolder holder = null;
			if (convertView == null) {
				// New rows are inflated without a parent, and the holder built here is stored as
				// the tag so later binds skip the lookups.
				convertView = inflater.inflate(R.layout.comment_item_2, null);

				holder = new CommentViewHolder(this);
				holder.avatarView = ((ImageView) convertView
						.findViewById(R.id.comment_avatar_img));
				holder.nameView = ((TextView) convertView
						.findViewById(R.id.comment_name_txt));
				holder.levelIcon = ((ImageView) convertView
						.findViewById(R.id.comment_level_img));
				holder.timeView = ((TextView) convertView
						.findViewById(R.id.comment_time_txt));
				holder.contentView = ((TextView) convertView
						.findViewById(R.id.comment_content_txt));
				holder.replyIcon = ((ImageView) convertView
						.findViewById(R.id.comment_del_img));
				holder.deleteButton = ((TextView) convertView
						.findViewById(R.id.comment_reply_txt));
				holder.imagesView = ((LayoutImageView) convertView
						.findViewById(R.id.comment_imgs_layout));

				convertView.setTag(holder);
			} else {
				holder = (CommentViewHolder) convertView.getTag();
			}

			// Every branch below sets visibility both ways, because a recycled row may still show
			// the previous item's parts.
			if ((item.images != null) && (item.images.size() > 0)) {
				holder.imagesView.setVisibility(View.VISIBLE);
				holder.imagesView.setImageResource(
						WeShopDetailPageView.getActivity(pageView), item.images);
			} else {
				holder.imagesView.setVisibility(View.GONE);
			}

			// An empty URL hides the avatar. Otherwise it is requested at thumbSize on both sides,
			// with the activity's default image shown until it loads.
			if (!item.avatarUrl.equals("")) {
				holder.avatarView.setVisibility(View.VISIBLE);
				WeShopDetailPageView
						.getActivity(pageView)
						.imageLoader
						.loadImage(WeShopDetailPageView.getActivity(pageView),
								ApiClient.getImageUrl(WeShopDetailPageView
										.getActivity(pageView), item.avatarUrl,
										thumbSize, thumbSize),
								holder.avatarView, WeShopDetailPageView
										.getActivity(pageView).defaultImage, thumbSize,
								thumbSize, null, 0);
			} else {
				holder.avatarView.setVisibility(View.GONE);
			}

			if (!item.userName.equals("")) {
				holder.nameView.setVisibility(View.VISIBLE);
				holder.nameView.setText(item.userName);
			} else {
				holder.nameView.setVisibility(View.GONE);
			}

			// Level 0 hides the badge, 1 shows the first icon, and any other value, negatives
			// included, shows the second.
			if (item.level != 0) {
				holder.levelIcon.setVisibility(View.VISIBLE);

				if (item.level == 1)
					holder.levelIcon.setImageResource(R.drawable.comment_level1);
				else
					holder.levelIcon.setImageResource(R.drawable.comment_level2);
			} else {
				holder.levelIcon.setVisibility(View.GONE);
			}

			if (!item.time.equals("")) {
				holder.timeView.setVisibility(View.VISIBLE);
				holder.timeView.setText(item.time);
			} else {
				holder.timeView.setVisibility(View.GONE);
			}

			if (!item.content.equals("")) {
				holder.contentView.setVisibility(View.VISIBLE);
				holder.contentView.setText(item.content);
			} else {
				holder.contentView.setVisibility(View.GONE);
			}

			if (item.removable)
				holder.deleteButton.setVisibility(View.VISIBLE);
			else {
				holder.deleteButton.setVisibility(View.GONE);
			}

			// Listeners are replaced on every bind so a recycled row acts on its current item and
			// position, not on the ones it showed before.
			holder.deleteButton.setOnClickListener(new CommentClickListener(
					this, item, position));

			holder.replyIcon.setOnClickListener(new ReplyClickListener2(this,
					item, position));

			holder.avatarView.setOnClickListener(new UserProfileClickListener(
					this, item));
		}

		return convertView;
	}
}

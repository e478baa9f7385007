/*
 * Binds CommentItem objects to comment_item rows for WeShopCommentListView. Each row's views are
 * looked up once and cached in a CommentItemHolder stored as the view's tag, then filled on every
 * bind. Each bind also attaches new click listeners for the reply icon, the count layout, the
 * remove text and the avatar. Each listener captures this adapter and the row's comment, so a
 * click acts on the item last bound to that row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.component.LayoutImageView;
import cn.ralrotra.client3483468.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentListAdapter extends BaseListAdapter {
	final WeShopCommentListView view;
	BaseActivity activity;
	private LayoutInflater inflater;
	ArrayList comments;
	/**
	 * Avatar edge in pixels, used as both the requested image width and height and as the loader's
	 * target size.
	 */
	private int avatarSize;

	public CommentListAdapter(WeShopCommentListView view, BaseActivity activity,
			ListAdapterConfig listAdapterConfig, ArrayList comments) {
		super(activity, listAdapterConfig, comments);
		this.view=view;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.comments = comments;
		// The size comes from DisplayUtil.dip2px for 40 dp. It is used as both width and height
		// for avatar requests.
		this.avatarSize = DisplayUtil.dip2px(activity, 40.0f);
	}

	@Override
	public final int getCount() {
		return this.comments.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.comments.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are plain positions, so an item's id changes when rows before it are removed or
		// inserted.
		return position;
	}

	@Override
	public final View getItemView(int position, View convertView, ViewGroup parent) {
		CommentItemHolder holder = null;
		CommentItem comment = (CommentItem) this.comments.get(position);
		// A null comment or a null avatarUrl skips binding and returns convertView as it was
		// passed, which is null when no recycled row was given.
		if (comment != null && comment.avatarUrl != null) {
			// A recycled row is reused only if it carries a tag. Otherwise a new comment_item is
			// inflated and its views are cached in a new holder.
			if (convertView != null && convertView.getTag() != null) {
				holder = (CommentItemHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.comment_item, null);
				holder = new CommentItemHolder(view);
				holder.avatar = (ImageView) convertView
						.findViewById(R.id.userAvatar);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.userName);
				holder.levelIcon = (ImageView) convertView
						.findViewById(R.id.levelIcon);
				holder.timeText = (TextView) convertView
						.findViewById(R.id.userDate);
				holder.contentText = (TextView) convertView
						.findViewById(R.id.commentContent);
				holder.replyIcon = (ImageView) convertView.
						findViewById(R.id.commentIcon);
				holder.deleteText = (TextView) convertView.
						findViewById(R.id.replyBtn);
				holder.imageView=(LayoutImageView) convertView.findViewById(R.id.detail_pic);
				holder.countText = (TextView) convertView
						.findViewById(R.id.tvCommentCount);
				holder.picLayout = (LinearLayout) convertView.
						findViewById(R.id.llAppCount);
				convertView.setTag(holder);
			}
			// Action type 222 shows the count layout with the approval count and hides the reply
			// icon; any other type does the reverse. Both branches set visibility every time
			// because a recycled row keeps the state of the comment it showed before.
			if (WeShopCommentListView.getAction(view).actionType == 222) {
				holder.picLayout.setVisibility(View.VISIBLE);
				holder.replyIcon.setVisibility(View.GONE);

				holder.countText.setText(activity.getResources()
						.getString(R.string.approve) + " " + comment.approveCount);
			} else {
				holder.replyIcon.setVisibility(View.VISIBLE);
				holder.picLayout.setVisibility(View.GONE);
			}
			
			// The image strip is shown only for a non-null, non-empty images list.
			if(comment.images!=null&&comment.images.size()>0){
				holder.imageView.setVisibility(View.VISIBLE);
				holder.imageView.setImageResource(activity,comment.images);
			}else{
				holder.imageView.setVisibility(View.GONE);
			}
			
			// An empty avatarUrl hides the avatar and no image is requested; a null avatarUrl
			// never reaches this point.
			if (!comment.avatarUrl.equals("")) {
				holder.avatar.setVisibility(View.VISIBLE);
				activity.imageLoader.loadImage(
						activity,
						ApiClient.getImageUrl(activity,
								comment.avatarUrl,
								avatarSize, avatarSize),
						holder.avatar, activity.defaultImage, avatarSize, avatarSize,
						null, 0);
			} else {
				holder.avatar.setVisibility(View.GONE);
			}
			// userName, time and content are compared with equals, so each must be non-null; an
			// empty string hides the matching view.
			if (!comment.userName.equals("")) {
				holder.nameText.setVisibility(View.VISIBLE);
				holder.nameText.setText(comment.userName);
			} else {
				holder.nameText.setVisibility(View.GONE);
			}
			// Level 0 hides the icon, 1 shows comment_level1, and any other value, for example 2
			// or 5, shows comment_level2.
			if (comment.level != 0) {
				holder.levelIcon.setVisibility(View.VISIBLE);
				if (comment.level == 1) {
					holder.levelIcon
							.setImageResource(R.drawable.comment_level1);
				} else {
					holder.levelIcon
							.setImageResource(R.drawable.comment_level2);
				}
			} else {
				holder.levelIcon.setVisibility(View.GONE);
			}
			if (!comment.time.equals("")) {
				holder.timeText.setVisibility(View.VISIBLE);
				holder.timeText.setText(comment.time);
			} else {
				holder.timeText.setVisibility(View.GONE);
			}
			if (!comment.content.equals("")) {
				holder.contentText.setVisibility(View.VISIBLE);
				holder.contentText.setText(comment.content);
			} else {
				holder.contentText.setVisibility(View.GONE);
			}

			// Only removable comments get the remove text and its listener. The listener keeps the
			// position so that the row's child view can be found for the fade.
			if (comment.removable) {
				holder.deleteText.setVisibility(View.VISIBLE);
				holder.deleteText.setOnClickListener(new ApproveClickListener(this,
						comment,position));
			} else {
				holder.deleteText.setVisibility(View.GONE);
			}

			// Listeners are recreated on every bind, so a recycled row never keeps a listener for
			// the comment it showed before.
			holder.replyIcon.setOnClickListener(new ReplyClickListener(this,
					comment,position));
			// This listener also gets the holder so that a successful approval can update that
			// row's count text in place.
			holder.picLayout.setOnClickListener(
                    new ApproveRequestListener(this, comment, holder));
			holder.avatar.setOnClickListener(new UserClickListener(this, comment));
			
		}

		return convertView;
	}

}

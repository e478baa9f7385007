/*
 * Turns a list of PageItem posts into rows that share one layout. getItemViewType picks each row's
 * kind by whether the post has pictures. getView inflates a row and caches a holder for each kind,
 * and hides the part that kind doesn't use. bindPost then fills the avatar, name and content that
 * both kinds share.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.component.LayoutImageView;
import cn.ralrotra.client3483468.component.RoundImageView;
import cn.ralrotra.client3483468.view.WeShopFriendDynamicView;

/**
 * The rows of the friends' dynamics: a post with pictures shows them as a grid
 * (FriendDynamicViewHolder), a post without shows its text (FriendDynamicSecondaryViewHolder).
 */
public final class FriendDynamicAdapter extends BaseAdapter {
	private WeShopFriendDynamicView view;
	private BaseActivity activity;
	private ArrayList<PageItem> entries;

	public FriendDynamicAdapter(WeShopFriendDynamicView view, BaseActivity activity, ArrayList<PageItem> entries) {
		this.view = view;
		this.activity = activity;
		this.entries = entries;
	}

	@Override
	public int getCount() {
		return entries.size();
	}

	@Override
	public Object getItem(int position) {
		return entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Two view types make the list recycle a row only into a row of the same kind, so the tag cast
	 * in getView always meets its own holder class.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// A post counts as a picture post whenever its images list is non-null, even if that list
		// is empty.
		return entries.get(position).imagePost.images != null ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PageItem entry = entries.get(position);
		if (getItemViewType(position) == 0) {
			FriendDynamicViewHolder holder;
			if (convertView == null) {
				convertView = inflate(parent);
				holder = new FriendDynamicViewHolder(view);
				holder.avatarView = (RoundImageView) convertView.findViewById(R.id.friend_avatar);
				holder.titleView = (TextView) convertView.findViewById(R.id.friend_name);
				holder.contentView = (TextView) convertView.findViewById(R.id.friend_content);
				holder.imagesView = (LayoutImageView) convertView.findViewById(R.id.friend_images);
				// The text view is hidden once, at inflation; since this row is only ever reused
				// for picture posts, it never needs showing again.
				convertView.findViewById(R.id.friend_text).setVisibility(View.GONE);
				convertView.setTag(holder);
			} else {
				holder = (FriendDynamicViewHolder) convertView.getTag();
			}
			bindPost(entry, holder.avatarView, holder.titleView, holder.contentView);
			// Each picture url is wrapped in a fresh ImageInfo that holds only the url, and the
			// list is rebuilt on every bind.
			ArrayList<ImageInfo> images = new ArrayList<ImageInfo>();
			for (String url : entry.imagePost.images) {
				ImageInfo image = new ImageInfo();
				image.url = url;
				images.add(image);
			}
			holder.imagesView.setImageResource(activity, images);
		} else {
			FriendDynamicSecondaryViewHolder holder;
			if (convertView == null) {
				convertView = inflate(parent);
				holder = new FriendDynamicSecondaryViewHolder(view);
				holder.avatarView = (RoundImageView) convertView.findViewById(R.id.friend_avatar);
				holder.titleView = (TextView) convertView.findViewById(R.id.friend_name);
				holder.contentView = (TextView) convertView.findViewById(R.id.friend_content);
				holder.textView = (TextView) convertView.findViewById(R.id.friend_text);
				// The picture grid is hidden once, at inflation; rows of this kind never show
				// pictures.
				convertView.findViewById(R.id.friend_images).setVisibility(View.GONE);
				convertView.setTag(holder);
			} else {
				holder = (FriendDynamicSecondaryViewHolder) convertView.getTag();
			}
			bindPost(entry, holder.avatarView, holder.titleView, holder.contentView);
			holder.textView.setText(entry.imagePost.text);
		}
		return convertView;
	}

	private View inflate(ViewGroup parent) {
		return LayoutInflater.from(activity).inflate(R.layout.friend_dynamic_item, parent, false);
	}

	/** The poster's avatar and name, and the post's content. */
	private void bindPost(PageItem entry, RoundImageView avatar, TextView name, TextView content) {
		// The avatar is requested at 40 dip in pixels, e.g. 80 px at density 2, and that size is
		// used both for the url and for the view's bounds.
		int size = DisplayUtil.dip2px(activity, 40);
		activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, entry.user.avatarUrl, size), avatar, size,
				size, null, 0);
		name.setText(entry.user.name);
		content.setText(entry.content);
	}
}

/*
 * Adapter that renders personal-center items into recycled list rows. Each row shows an icon
 * loaded at 95 dp, an HTML-formatted title and a formatted price, and hides each one when its data
 * is empty; subtitle, extra text and badges are hidden on every row. Clicking a row launches the
 * item's action through MListItemClickListener. The items field is swapped by the update task, so
 * counts and lookups read whichever list is current.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.MListView;

import java.util.List;

public final class MListItemAdapter extends BaseListAdapter {

	final MListView listView;
	private LayoutInflater inflater;
	/**
	 * MListUpdateTask replaces this field directly and then calls notifyDataSetChanged.
	 */
	List items;
	private BaseActivity activity;

	public MListItemAdapter(MListView listView, BaseActivity activity,
			ListAdapterConfig config, List items) {
		super(activity, config, items);
		this.listView = listView;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.items = items;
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
		// The row position doubles as the id, so ids change whenever the list changes.
		return position;
	}

	@Override
	protected final View getItemView(int position, View convertView,
			ViewGroup parent) {

		MListItemHolder holder;
		// Items must be PersonalCenterItem; any other type throws ClassCastException here.
		PersonalCenterItem item = (PersonalCenterItem) items.get(position);
		// A newly inflated row has its child views looked up once and cached in its tag; a
		// recycled row reuses them.
		if (convertView == null) {
			holder = new MListItemHolder(listView);
			convertView = inflater.inflate(
					R.layout.maincontent_mlist_sub_layout, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.normallist_ListItem_Icon);
			holder.title = (TextView) convertView
					.findViewById(R.id.normallist_ListItem_Title);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.normallist_ListItem_SubTitle);
			holder.price = (TextView) convertView
					.findViewById(R.id.normallist_ListItem_Price);
			holder.extraText = (TextView) convertView
					.findViewById(R.id.normallist_ListItem_ExtraText);
			holder.badgeIcon = (ImageView) convertView
					.findViewById(R.id.normallist_ListItem_BadgeIcon);
			holder.badgeText = (TextView) convertView
					.findViewById(R.id.normallist_ListItem_BadgeText);
			convertView.setTag(holder);
		} else
			holder = (MListItemHolder) convertView.getTag();
		// Only the first image URL is used, and an empty string hides the icon. The list must hold
		// at least one entry.
		if (!item.imageUrls.get(0).equals("")) {
			holder.icon.setVisibility(View.VISIBLE);
			// 95 dp is converted to pixels for the device density and requested as both the width
			// and the height.
			int iconSize = DisplayUtil.dip2px(activity, 95.0f);
			activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity,
					item.imageUrls.get(0), iconSize, iconSize),
					holder.icon, activity.defaultImage, iconSize, iconSize,
					null, 0);
		} else {
			holder.icon.setVisibility(View.GONE);
		}
		if (!item.title.equals("")) {
			holder.title.setVisibility(View.VISIBLE);
			// The title may contain HTML markup, which Html.fromHtml renders.
			holder.title.setText(Html.fromHtml(item.title));
		} else {
			holder.title.setVisibility(View.GONE);
		}
		if (item.price != null) {
			holder.price.setVisibility(View.VISIBLE);
			holder.price.setText(item.price.format());
		} else {
			holder.price.setVisibility(View.GONE);
		}

		// These views are hidden on every bind, new or recycled, because this adapter never fills
		// them.
		holder.subtitle.setVisibility(View.GONE);
		holder.extraText.setVisibility(View.GONE);
		holder.badgeIcon.setVisibility(View.GONE);
		holder.badgeText.setVisibility(View.GONE);

		// A new listener is attached on each bind, so a recycled row always launches its current
		// item.
		convertView.setOnClickListener(new MListItemClickListener(this, item));
		return convertView;
	}
}

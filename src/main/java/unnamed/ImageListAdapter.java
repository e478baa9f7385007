/*
 * Adapts a list of ActionItems into menu rows. Action 100 shows a home entry that goes back to
 * main; action 105 shows a refresh entry that reloads the viewer.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3483468.ImageViewerActivity;
import cn.ralrotra.client3483468.R;

import java.util.ArrayList;

public final class ImageListAdapter extends BaseAdapter {
	final ImageViewerActivity activity;
	Context context;
	private ArrayList items;
	private LayoutInflater inflater;

	public ImageListAdapter(ImageViewerActivity activity, Context context, ArrayList items) {
		super();
		this.activity = activity;
		this.context = context;
		this.items = items;
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		inflater = (LayoutInflater) context.getSystemService("layout_inflater");
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}
	
	@Override
	public final long getItemId(int position) {
		// The position is the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is reused only when it carries a ViewHolder tag. Otherwise a new row is inflated
		// with no parent, and its holder is stored as the tag.
		if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.menu_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.cat_icon);
			holder.label = (TextView) convertView.findViewById(R.id.label);
			convertView.setTag(holder);
		}
		// Other action types leave the row untouched, so a recycled row keeps the icon, label and
		// listener from its last binding.
		switch (((ActionItem) items.get(position)).actionType) {
		case 100:
			holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.menu_home));
			holder.label.setText(activity.getResources().getString(R.string.menu_home));
			// Each bind sets a fresh listener, replacing the one left on a recycled row.
			convertView.setOnClickListener(new HomeClickListener(this));
			break;
		case 105:
			holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.menu_refresh));
			holder.label.setText(activity.getResources().getString(R.string.menu_refresh));
			convertView.setOnClickListener(new OpenTaskClickListener(this));
			break;
		}
		return convertView;
	}
}

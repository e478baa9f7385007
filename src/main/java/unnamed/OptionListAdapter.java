/*
 * Binds OptionItem entries to option_row views for OptionListActivity. Each bind sets the label
 * and picks an icon resource named icon_menu plus a number. It then attaches a click listener
 * chosen by the item's action code and a touch listener that knows the row's position. The icon
 * numbering skips one value when the activity's skipSecondIcon flag is set.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3483468.OptionListActivity;
import cn.ralrotra.client3483468.R;

import java.util.ArrayList;

public final class OptionListAdapter extends BaseAdapter {

	final OptionListActivity activity;
	/**
	 * The empty list is replaced by the list passed to the constructor.
	 */
	ArrayList items = new ArrayList();
	private LayoutInflater inflater;

	public OptionListAdapter(OptionListActivity optionListActivity, Context context, ArrayList list) {
		this.activity = optionListActivity;
		items = list;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		OptionItem item = (OptionItem)items.get(position);
		// The action code serves as the item id, so two entries with the same action share an id.
		return item.action;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		OptionItem item = (OptionItem)items.get(position);
		if (item != null) {
			OptionViewHolder holder = null;
			// Any tagged convertView is taken to hold an OptionViewHolder, since this adapter
			// inflates only one row layout.
			if (convertView != null && convertView.getTag() != null) {
				holder = (OptionViewHolder)convertView.getTag();
			} else {
				holder = new OptionViewHolder(this);
				convertView = inflater.inflate(R.layout.option_row, null);
				holder.label =   (TextView) convertView.findViewById(R.id.option_name);
				holder.icon =   (ImageView) convertView.findViewById(R.id.icon);
				convertView.setTag(holder);
			}
			holder.label.setText(item.label);

			// With the flag set, positions 1 to 5 use position plus one, so icon_menu1 is never
			// used: position 0 gets icon_menu0, position 1 gets icon_menu2 and position 5 gets
			// icon_menu6; positions past 5 get no icon set on this bind.
			if(activity.skipSecondIcon){
				switch(position){
				case 0:
					holder.icon.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu"+position));
					break;
				case 1:
					holder.icon.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu"+(1+position)));
					break;
				case 2:
					holder.icon.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu"+(1+position)));
					break;
				case 3:
					holder.icon.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu"+(1+position)));
					break;
				case 4:
					holder.icon.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu"+(1+position)));
					break;
				case 5:
					holder.icon.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu"+(1+position)));
					break;
				}
			}else{
				holder.icon.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu"+position));
			}

			// Actions outside 1 to 7 get no new click listener, so a recycled row keeps the
			// listener from its earlier item.
			switch (item.action) {
			case 1:  convertView.setOnClickListener(new OptionClickListener1(this)); break;
			case 7: convertView.setOnClickListener(new LogoutHolder(this)); break;
			case 2: convertView.setOnClickListener(new SettingsOpenListener(this)); break;
			case 3: convertView.setOnClickListener(new UpdateHolder(this)); break;
			case 4: convertView.setOnClickListener(new OptionClickListener4(this)); break;
			case 5: convertView.setOnClickListener(new AccountHolder(this)); break;
			case 6: convertView.setOnClickListener(new OptionClickListener6(this)); break;
			default: break;
			}

			convertView.setOnTouchListener(new OptionTouchListener(this, position));
			// The list view's background is set again on every bind.
			activity.listView.setBackgroundResource(R.drawable.option_list_background);

		}
		return convertView;
	}
}

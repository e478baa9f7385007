/*
 * Adapter that builds one row per ActionItem and reuses row views through an ItemViewHolder kept
 * as the view tag. Each row shows the item's title and an icon, whose URL is rewritten for the
 * screen density and loaded through the activity's image loader. When the channel is not 26, the
 * last row becomes an options entry that opens the option list. When it is 26, every row is an
 * item row, and the action-type 250 item can show a badge count in group mode.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3483468.MyApplication;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.main;

import java.util.ArrayList;

public final class ItemListAdapter extends BaseAdapter
{
    final main activity;
    Context context;
    private ArrayList items;
    private LayoutInflater inflater;

    public ItemListAdapter(main activity, Context context, ArrayList items)
    {
        this.activity = activity;
        this.context = context;
        this.items = items;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
    }

    public final int getCount()
    {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    public final View getView(int position, View view, ViewGroup parent)
    {
        ItemViewHolder holder;
        ActionItem item = (ActionItem)this.items.get(position);

        // A recycled view is reused only when its tag is an ItemViewHolder. Otherwise a fresh row
        // is inflated, and its icon, title and count views are cached in a new holder.
        if ((view == null) ||(view.getTag() == null)||(!(view.getTag() instanceof ItemViewHolder))) {
            holder = new ItemViewHolder(this);
            view = this.inflater.inflate(R.layout.list_item, null);
            holder.iconView = ((ImageView)view.findViewById(R.id.icon));
            holder.titleView = ((TextView)view.findViewById(R.id.text));
            holder.countView = ((TextView)view.findViewById(R.id.count));
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder)view.getTag();
        }

        DisplayMetrics dm = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // pick the icon size matching the screen density
        String iconUrl;
        // The density is compared exactly against fixed values, and every "32x32" in the URL is
        // replaced. For example, density 1.5 turns "a_32x32.png" into "a_96x96.png". Any other
        // density, such as 3.0, falls back to 64x64, and a URL without "32x32" stays unchanged.
        if (dm.density == 0.75D)
            iconUrl = item.iconUrl.replace("32x32", "48x48");
        else if (dm.density == 1.0D)
            iconUrl = item.iconUrl.replace("32x32", "64x64");
        else if (dm.density == 1.5D)
            iconUrl = item.iconUrl.replace("32x32", "96x96");
        else if (dm.density == 2.0D)
            iconUrl = item.iconUrl.replace("32x32", "128x128");
        else {
            iconUrl = item.iconUrl.replace("32x32", "64x64");
        }

        // The item title is set first, and the options row overwrites it below.
        holder.titleView.setText(item.title);
        if (MyApplication.channel != 26) {
            // Outside channel 26, the item at the last position is still read, but its icon, title
            // and click handler are replaced by the options entry.
            if (position != this.items.size() - 1) {
                this.activity.imageLoader.loadImage(this.context, ApiClient.getImageUrl(this.context, iconUrl, 0, 0), holder.iconView, null, 0, 0, null, 0);
                // Click listeners are set again on every bind, so a recycled view never keeps the
                // previous row's handler.
                view.setOnClickListener(new ActionItemClickListener(this, item));
            } else {
                // the last entry opens the options list
                holder.iconView.setImageResource(R.drawable.i_option);
                holder.titleView.setText(this.activity.getResources().getString(R.string.menu_option));
                view.setOnClickListener(new OptionListClickListener(this));
            }
        } else {
            this.activity.imageLoader.loadImage(this.context, ApiClient.getImageUrl(this.context, iconUrl, 0, 0), holder.iconView, null, 0, 0, null, 0);
            // The badge appears only in group mode, only on an item whose action type is 250, and
            // only when the badge count is above zero. Every other row hides the count view, so a
            // recycled row does not keep an old badge.
            if ((main.isGroupMode(this.activity)) && (item.actionType == 250) && (MyApplication.badgeCount > 0)) {
                holder.countView.setVisibility(View.VISIBLE);
                // Appending "" passes a String to setText. A bare int would be taken as a string
                // resource id.
                holder.countView.setText(MyApplication.badgeCount + "");
            } else {
                holder.countView.setVisibility(View.GONE);
            }
            view.setOnClickListener(new ActionItemClickListener(this, item));
        }
        return view;
    }
}

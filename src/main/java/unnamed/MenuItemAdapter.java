/*
 * Supplies the menu bar's rows from a list of ActionItem objects. getView reuses a row whose tag
 * is a MenuItemHolder or inflates menu_item, then sets icon, label and click listener by the
 * item's action type. Home, settings, back and refresh use fixed resources, and any other type
 * gets an icon chosen from its ids and title or loaded from its icon URL. The click listeners keep
 * this adapter and read its menuBar and activity fields, so those stay package-visible.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.BaseMenuBar;

import java.util.ArrayList;

public final class MenuItemAdapter extends BaseAdapter {
    /**
     * Source of resources and the image loader, and read by the click listeners to hide the bar or
     * reach its callback.
     */
    final BaseMenuBar menuBar;
    Activity activity;
    /**
     * Raw list; getView casts each element to ActionItem, so only ActionItem entries or null
     * belong here.
     */
    private ArrayList items;
    String title;
    private LayoutInflater inflater;

    public MenuItemAdapter(BaseMenuBar menuBar, Activity activity, ArrayList items, String title) {
    	super();
    	this.menuBar = menuBar;
        this.activity = activity;
        this.items = items;
        this.title = title;

        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        // The id is the position, so an item's id changes when the items are reordered.
        return position;
    }

    public final View getView(int position, View view, ViewGroup parent) {
        MenuItemHolder holder;
        ActionItem item;
        int resId;

        item = (ActionItem)items.get(position);

        // A null entry returns the passed-in view without binding, which is null when no row was
        // recycled.
        if (item == null)
            return view;

        // A recycled row is reused only when its tag is a MenuItemHolder; any other row is
        // replaced by a fresh inflate.
        if (view == null || view.getTag() == null || !(view.getTag() instanceof MenuItemHolder))
        {
            holder = new MenuItemHolder(this);

            view = inflater.inflate(R.layout.menu_item, null);

            holder.icon = (ImageView)view.findViewById(R.id.cat_icon);
            holder.label = (TextView)view.findViewById(R.id.label);

            view.setTag(holder);
        }
        else
            holder = (MenuItemHolder)view.getTag();

        // Codes 100, 101, 102 and 105 map to home, settings, back and refresh; each bind sets a
        // new click listener, replacing the one a recycled row had.
        switch (item.actionType)
        {
            case 100:
                holder.icon.setBackgroundResource(R.drawable.menu_home);
                holder.label.setText(menuBar.getResources().getString(R.string.menu_home));
                view.setOnClickListener(new MainActivityClickListener(this));
                break;

            case 101:
                holder.icon.setBackgroundResource(R.drawable.menu_settings);
                holder.label.setText(menuBar.getResources().getString(R.string.menu_settings));
                view.setOnClickListener(new MenuOptionClickListener(this));
                break;

            case 102:
                holder.icon.setBackgroundResource(R.drawable.menu_back);
                holder.label.setText(menuBar.getResources().getString(R.string.menu_back));
                view.setOnClickListener(new MenuCallbackClickListener(this));
                break;

            case 105:
                holder.icon.setBackgroundResource(R.drawable.menu_refresh);
                holder.label.setText(menuBar.getResources().getString(R.string.menu_refresh));
                view.setOnClickListener(new MenuActionClickListener(this));
                break;

            default:
                // pick a built-in icon from the item's ids and text, else load its icon URL
                resId = 0;

                // If a lookup throws, no assignment has run yet, so resId stays 0 and the row
                // falls back to the icon URL.
                try
                {
                    Context context = activity;
                    int zid = item.zid;
                    int actionId = item.actionId;
                    String text = item.title;

                    // The first match wins, so order matters. Example: actionId 500 with a title
                    // matching only the map text passes the shop-specific checks and gets the map
                    // icon, while 500 with no matching text falls through to the shop icon;
                    // actionId 401 gets the share icon whatever the title.
                    if (actionId == 401)
                        resId = R.drawable.menu_icon_share;
                    else if (zid == 5 && actionId == 1 && text.indexOf(context.getString(R.string.menu_match_news)) != -1)
                        resId = R.drawable.menu_icon_news;
                    else if (actionId == 500 && text.indexOf(context.getString(R.string.menu_match_cart)) != -1)
                        resId = R.drawable.menu_icon_cart;
                    else if (actionId == 500 && text.indexOf(context.getString(R.string.menu_match_favorite)) != -1)
                        resId = R.drawable.menu_icon_favorite;
                    else if (actionId == 800)
                        resId = R.drawable.menu_icon_phone;
                    else if (actionId == 500 && text.indexOf(context.getString(R.string.menu_match_orders)) != -1)
                        resId = R.drawable.menu_icon_orders;
                    else if (actionId == 500 && text.indexOf(context.getString(R.string.menu_match_coupon)) != -1)
                        resId = R.drawable.menu_icon_coupon;
                    else if (actionId == 500 && text.indexOf(context.getString(R.string.menu_match_address)) != -1)
                        resId = R.drawable.menu_icon_address;
                    else if (text.indexOf(context.getString(R.string.menu_match_search)) != -1 || text.indexOf(context.getString(R.string.menu_match_find)) != -1)
                        resId = R.drawable.menu_icon_search;
                    else if (text.indexOf(context.getString(R.string.menu_match_map)) != -1)
                        resId = R.drawable.menu_icon_map;
                    else if (text.indexOf(context.getString(R.string.menu_match_album)) != -1)
                        resId = R.drawable.menu_icon_album;
                    else if (text.indexOf(context.getString(R.string.menu_match_video)) != -1)
                        resId = R.drawable.menu_icon_video;
                    else if (actionId == 500)
                        resId = R.drawable.menu_icon_shop;
                } catch(Exception e) {

                }

                // A recycled row's icon goes first.
                holder.icon.setImageDrawable(null);
                // A resId of 0 clears the background, so a recycled row keeps no built-in icon
                // from its previous item.
                holder.icon.setBackgroundResource(resId);
                if (resId == 0 && !item.iconUrl.equals(""))
                {
                    // The replacement is written back into the item, so later binds find no
                    // "32x32" and request the same URL again.
                    item.iconUrl = item.iconUrl.replace("32x32", "64x64");
                    BaseMenuBar.getImageLoader(menuBar).loadImage(activity, item.iconUrl, holder.icon, null, 128, 128, null, 0);
                }

                // Empty text clears the label.
                if (!item.title.equals(""))
                    holder.label.setText(item.title);
                else
                    holder.label.setText("");

                // Default rows pass the item itself to their listener, unlike the fixed rows.
                view.setOnClickListener(new MenuDefaultClickListener(this, item));
                break;
        }

        return view;
    }
}

/*
 * Backs the detail page's thumbnail grid with the list CommodityDetailPageView.getThumbnails
 * returned when the adapter was built, inflating one thumbnail_item row per entry, reusing rows
 * through a holder kept in each row's tag, and attaching a ThumbnailClickListener for the entry to
 * every bound row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.CommodityDetailPageView;

import java.util.ArrayList;

public final class ThumbnailAdapter extends BaseAdapter {
    BaseActivity context;
    private LayoutInflater inflater;
    private ArrayList items;

    public ThumbnailAdapter(CommodityDetailPageView view, BaseActivity context) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = CommodityDetailPageView.getThumbnails(view);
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
        // Every position reports id 0, so nothing here tells rows apart by id.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ThumbnailItem item = (ThumbnailItem) this.items.get(position);
        // A null entry gets no binding: convertView is returned as it came, which may be null or a
        // recycled row still showing another entry.
        if (item != null) {
            ThumbnailViewHolder holder;
            // A recycled row without a tag is treated as new and inflated again.
            if (view == null || view.getTag() == null) {
                holder = new ThumbnailViewHolder();
                // With a null parent, the layout root's own layout parameters are not applied.
                view = this.inflater.inflate(R.layout.thumbnail_item, null);
                holder.image = (ImageView) view.findViewById(R.id.thumb_image);
                holder.caption = (TextView) view.findViewById(R.id.thumb_caption);
                view.setTag(holder);
            } else {
                holder = (ThumbnailViewHolder) view.getTag();
            }
            // An empty address or caption shows the default image or no text in place of the recycled row's.
            if (!item.url.equals("")) {
                // The 96 dp square, converted by DisplayUtil.dip2px, sizes both the requested
                // image URL and the loader's target.
                int size = DisplayUtil.dip2px(this.context, 96.0f);
                this.context.imageLoader.loadImage(this.context, ApiClient.getImageUrl(this.context, item.url, size, size), holder.image, this.context.defaultImage, size, size, null, 0);
            } else {
                holder.image.setImageBitmap(this.context.defaultImage);
            }
            if (!item.caption.equals("")) {
                holder.caption.setText(item.caption);
            } else {
                holder.caption.setText("");
            }
            // A fresh listener is attached on every bind, so a reused row always points at the
            // entry it now shows.
            view.setOnClickListener(new ThumbnailClickListener(this, item));
        }
        return view;
    }
}

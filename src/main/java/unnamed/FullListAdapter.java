/*
 * Fills a content list or grid from MediaEntry items. getView picks the cell layout when the
 * parent is a GridView and the entry layout otherwise, then shows the picture, title and summary.
 * refresh leaves the entries alone and asks the CListFullView to search again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.CListFullView;

/**
 * The rows of a content list, or the cells of its grid: an entry's picture, when it has one, its
 * title and summary.
 */
public class FullListAdapter extends BaseAdapter {
	private CListFullView view;
	private Context context;
	private ImageLoader imageLoader;
	/**
	 * Public and raw-typed; every element must be a MediaEntry, since getView casts to it.
	 */
	public ArrayList entries;

	public FullListAdapter(CListFullView view, Context context, ImageLoader imageLoader, ArrayList entries) {
		this.view = view;
		this.context = context;
		this.imageLoader = imageLoader;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The parent's type fixes the layout, so a reused row already has the right layout as
			// long as the adapter stays on one kind of parent.
			convertView = LayoutInflater.from(context).inflate(parent instanceof GridView ? R.layout.clist_cell
					: R.layout.clist_entry, parent, false);
		}
		MediaEntry entry = (MediaEntry) entries.get(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.clist_entry_image);
		// An entry with an empty image url hides the picture, so the text takes its space.
		image.setVisibility(entry.imageUrl.length() > 0 ? View.VISIBLE : View.GONE);
		// Pictures are requested as 60 dip squares, e.g. 120 px at density 2.
		int size = DisplayUtil.dip2px(context, 60);
		imageLoader.loadImage(context, ApiClient.getImageUrl(context, entry.imageUrl, size), image, size, size, null, 0);
		((TextView) convertView.findViewById(R.id.clist_entry_title)).setText(entry.title);
		((TextView) convertView.findViewById(R.id.clist_entry_summary)).setText(entry.summary);
		return convertView;
	}

	/** Shows the entries for keyword: the list loads again from its first page. */
	public void refresh(String keyword) {
		// The keyword must be set before the reload, so that the first page is fetched with it.
		CListFullView.setSearchKeyword(view, keyword);
		CListFullView.reloadData(view);
	}
}

/*
 * Backs a CListView's rows. Entries arrive through addAll, and each row shows an entry's title.
 * Its remove button gets a listener that carries both this adapter and that row's entry.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.CListView;

/**
 * The rows of a CListView: each entry's title and its remove button.
 */
public final class CListAdapter extends BaseAdapter {
	/** The entries shown. */
	final List entries = new ArrayList();
	/** The list these rows belong to. */
	final CListView view;
	/**
	 * Used to inflate rows; CListRemoveClickListener also builds its dialog on it.
	 */
	final Context context;

	public CListAdapter(CListView view, Context context) {
		this.view = view;
		this.context = context;
	}

	/** Shows entries after the ones shown. */
	public void addAll(List entries) {
		this.entries.addAll(entries);
		// Tells the list to redraw so the appended entries appear.
		notifyDataSetChanged();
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
		// The position doubles as the id, so ids follow rows, not entries.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row view is reused; only a missing one is inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.clist_item, parent, false);
		}
		// Every entry is cast to MediaEntry, so whatever is passed to addAll must be of that type.
		MediaEntry entry = (MediaEntry) entries.get(position);
		((TextView) convertView.findViewById(R.id.clist_item_title)).setText(entry.title);
		// The listener is set again on every bind. Otherwise a recycled row would still remove the
		// entry it showed before.
		convertView.findViewById(R.id.clist_item_remove).setOnClickListener(new CListRemoveClickListener(this, entry));
		return convertView;
	}
}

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
 * The rows of a CListView: each entry's title and its remove button. The one-letter names are the
 * ones RemoveItemTask reads.
 */
public final class CListAdapter extends BaseAdapter {
	/** The entries shown. */
	final List j = new ArrayList();
	/** The list these rows belong to. */
	final CListView a;
	final Context l;

	public CListAdapter(CListView view, Context context) {
		a = view;
		l = context;
	}

	/** Shows entries after the ones shown. */
	public void addAll(List entries) {
		j.addAll(entries);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return j.size();
	}

	@Override
	public Object getItem(int position) {
		return j.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(l).inflate(R.layout.clist_item, parent, false);
		}
		MediaEntry entry = (MediaEntry) j.get(position);
		((TextView) convertView.findViewById(R.id.clist_item_title)).setText(entry.title);
		convertView.findViewById(R.id.clist_item_remove).setOnClickListener(new CListRemoveClickListener(this, entry));
		return convertView;
	}
}

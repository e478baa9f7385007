/*
 * Gives list adapters one shared place for the host activity and the row data. Every getView call
 * is routed to the subclass's getItemView.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import cn.ralrotra.client3483468.BaseActivity;

/** The base of the lists that a BaseActivity's views show: their screen, row style and rows. */
public abstract class BaseListAdapter extends BaseAdapter {
	protected BaseActivity activity;
	protected List items;

	public BaseListAdapter(BaseActivity activity, ListAdapterConfig config, List items) {
		this.activity = activity;
		this.items = items;
	}

	/** The view of one row. */
	protected abstract View getItemView(int position, View convertView, ViewGroup parent);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getView adds nothing around getItemView, so reusing convertView is left entirely to each
		// subclass.
		return getItemView(position, convertView, parent);
	}
}

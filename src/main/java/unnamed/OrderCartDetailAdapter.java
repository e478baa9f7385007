/*
 * Shows a list of OrderItem entries as single-label order_submit_item rows, with each label's text
 * chosen by the item's type. The row's holder is stored as the tag on first inflation and read
 * back when the row is recycled. Format strings come from the cart view's resources, and the none
 * text comes from the context's resources.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class OrderCartDetailAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList items;
	private WeShopOrderCartView view;

	public OrderCartDetailAdapter(WeShopOrderCartView cartView, Context context, ArrayList items) {
        this.view = cartView;
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int i) {
		return this.items.get(i);
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		OrderCartDetailViewHolder viewHolder = null;
		OrderItem group = (OrderItem) this.items.get(position);
		if (convertView == null) {
            viewHolder = new OrderCartDetailViewHolder(this.view);
            convertView = this.inflater.inflate(R.layout.order_submit_item, null);
            viewHolder.label = (TextView) convertView.findViewById(R.id.order_submit_item_label);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderCartDetailViewHolder) convertView.getTag();
        }
        viewHolder.label = (TextView) convertView.findViewById(R.id.order_submit_item_label);
        // Type 1 formats from.value and to.value into the from-to string, type 3 formats only
        // to.value, and type 0 shows the none text. Any other type leaves the label untouched, so
        // a recycled row keeps the text it already had.
        if (group.type == 1) {
            viewHolder.label.setText(String.format(this.view.getResources().getString(R.string.order_discount_group_from_to), group.from.value, group.to.value));
        } else if (group.type == 3) {
            viewHolder.label.setText(String.format(this.view.getResources().getString(R.string.order_discount_group_to), group.to.value));
        } else if (group.type == 0) {
            viewHolder.label.setText(this.context.getResources().getString(R.string.order_discount_none));
        }
        return convertView;
    }
}

/*
 * Binds a list of CartItem entries to rows of two layouts. Rows using order_cart_item2 show title,
 * spec, price text, tag, status and promotion views. Rows using order_cart_item show name, price
 * and an editable quantity. getView keeps a recycled row only when its holder has the views the
 * item needs; otherwise it inflates the other layout and retags the row. Promotion rows read a
 * group's groupItems and groupOrders from the shared WeShopOrderCartView through groupIndex and
 * write the selected promotion id back into that view. Quantity rows get a touch listener and a
 * text watcher bound to their position and item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class OrderCartAdapter extends BaseAdapter {

	/**
	 * Raw list whose entries are cast to CartItem; the constructor replaces this empty list with
	 * its argument.
	 */
	private ArrayList items = new ArrayList();
	/**
	 * Position whose quantity input takes focus on the next bind, or -1 for none; package-visible.
	 */
	int focusedPosition = -1;
	private BaseActivity activity;
	private LayoutInflater inflater;
	/**
	 * Package-visible so the row listeners can reach the cart view's groupItems and groupOrders
	 * lists.
	 */
	final WeShopOrderCartView view;

	public OrderCartAdapter(WeShopOrderCartView cartView, ArrayList items, BaseActivity activity) {
        this.view = cartView;
		this.activity = activity;
		// The adapter reads the caller's list itself, not a copy.
		this.items = items;
		this.inflater = LayoutInflater.from(this.activity);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int i) {
		return this.items.get(i);
	}

	public final long getItemId(int i) {
		// The id is just the position.
		return i;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		OrderCartViewHolder viewHolder = null;
		// A new row's layout follows the same test as the fill step below: a null groupTitle, or
		// one equal to this adapter, selects order_cart_item2, and any other selects
		// order_cart_item.
		if (convertView == null) {
			if (((CartItem) this.items.get(position)).groupTitle == null || equals(((CartItem) this.items.get(position)).groupTitle)) {
                viewHolder = new OrderCartViewHolder(this.view);
                // Inflated with a null parent, so the root layout params from the XML are not
                // applied.
                convertView = this.inflater.inflate(R.layout.order_cart_item2, null);
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.order_cart_item_title);
                viewHolder.noteView = (TextView) convertView.findViewById(R.id.order_cart_item_note);
                viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.order_cart_item_subtitle);
                viewHolder.extraView = (TextView) convertView.findViewById(R.id.order_cart_item_extra);
                convertView.findViewById(R.id.order_cart_item_hint);
                convertView.findViewById(R.id.order_hint_small);
                viewHolder.statusView = (TextView) convertView.findViewById(R.id.order_status_text);
                viewHolder.tagView = (TextView) convertView.findViewById(R.id.order_tag_text);
                viewHolder.promotionLayout = (LinearLayout) convertView.findViewById(R.id.group);
                viewHolder.discountLayout = (RelativeLayout) convertView.findViewById(R.id.order_divider5);
                viewHolder.bottomLayout = (RelativeLayout) convertView.findViewById(R.id.order_divider2);
                viewHolder.actionView = (TextView) convertView.findViewById(R.id.address);
                viewHolder.hintView = (TextView) convertView.findViewById(R.id.order_divider4);
            } else {
                viewHolder = new OrderCartViewHolder(this.view);
                convertView = this.inflater.inflate(R.layout.order_cart_item, null);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.order_cart_item_product_name);
                viewHolder.priceView = (TextView) convertView.findViewById(R.id.order_cart_item_product_price);
                viewHolder.quantityInput = (EditText) convertView.findViewById(R.id.order_cart_item_product_quantity);
            }
            // The holder travels with the row so a later recycle can read it back through getTag.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderCartViewHolder) convertView.getTag();
            // A recycled row keeps its layout when it matches the item: a non-null groupTitle
            // needs nameView set, a null groupTitle needs titleView set. Example: an
            // order_cart_item row (nameView set, titleView null) reused for an item with a null
            // groupTitle enters here and is re-inflated below.
            if (((CartItem) this.items.get(position)).groupTitle == null || viewHolder.nameView != null) {
                if (((CartItem) this.items.get(position)).groupTitle == null && viewHolder.titleView == null) {
                    viewHolder = new OrderCartViewHolder(this.view);
                    convertView = this.inflater.inflate(R.layout.order_cart_item2, null);
                    viewHolder.titleView = (TextView) convertView.findViewById(R.id.order_cart_item_title);
                    viewHolder.noteView = (TextView) convertView.findViewById(R.id.order_cart_item_note);
                    viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.order_cart_item_subtitle);
                    viewHolder.extraView = (TextView) convertView.findViewById(R.id.order_cart_item_extra);
                    convertView.findViewById(R.id.order_cart_item_hint);
                    convertView.findViewById(R.id.order_hint_small);
                    viewHolder.statusView = (TextView) convertView.findViewById(R.id.order_status_text);
                    viewHolder.tagView = (TextView) convertView.findViewById(R.id.order_tag_text);
                    viewHolder.promotionLayout = (LinearLayout) convertView.findViewById(R.id.group);
                    viewHolder.discountLayout = (RelativeLayout) convertView.findViewById(R.id.order_divider5);
                    viewHolder.bottomLayout = (RelativeLayout) convertView.findViewById(R.id.order_divider2);
                    viewHolder.actionView = (TextView) convertView.findViewById(R.id.address);
                    viewHolder.hintView = (TextView) convertView.findViewById(R.id.order_divider4);
                    // Retagging replaces the stale holder, so the next recycle sees the new
                    // layout.
                    convertView.setTag(viewHolder);
                }
            } else {
                // Reached when the item has a groupTitle but the recycled row is an
                // order_cart_item2 row, whose nameView is null.
                viewHolder = new OrderCartViewHolder(this.view);
                convertView = this.inflater.inflate(R.layout.order_cart_item, null);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.order_cart_item_product_name);
                viewHolder.priceView = (TextView) convertView.findViewById(R.id.order_cart_item_product_price);
                viewHolder.quantityInput = (EditText) convertView.findViewById(R.id.order_cart_item_product_quantity);
                convertView.setTag(viewHolder);
            }
        }
        CartItem group = (CartItem) this.items.get(position);
        if (((CartItem) this.items.get(position)).groupTitle == null || equals(((CartItem) this.items.get(position)).groupTitle)) {
            viewHolder.titleView.setText(group.productName);
            // Example: a quantity of 2 shows as "2", then the order_item string, then two spaces.
            viewHolder.noteView.setText(group.quantity + this.activity.getResources().getString(R.string.order_item) + "  ");
            viewHolder.subtitleView.setText(group.spec);
            viewHolder.extraView.setText(group.priceInfo.text());
            // A promotion row needs groupItems.get(groupIndex) to be non-empty, because its first
            // entry's displayName is shown.
            if (group.hasPromotion) {
                boolean action = false;
                viewHolder.bottomLayout.setVisibility(View.VISIBLE);
                viewHolder.hintView.setText(this.view.groupItems.get(group.groupIndex).get(0).displayName);
                viewHolder.promotionLayout.setVisibility(View.VISIBLE);
                // The loop does not stop at the first match. Later selected orders of types 0, 1
                // and 3 overwrite the text an earlier one wrote, so the last of them wins.
                if (this.view.groupOrders.get(group.groupIndex).size() > 0) {
                    viewHolder.discountLayout.setVisibility(View.VISIBLE);
                    int i = 0;
                    while (true) {
                        if (i >= this.view.groupOrders.get(group.groupIndex).size()) {
                            break;
                        }
                        OrderItem orderItem = this.view.groupOrders.get(group.groupIndex).get(i);
                        if (orderItem.selected) {
                            switch (orderItem.type) {
                                // Type 0 shows the selectable promotions again and stores -1 as
                                // the selected id.
                                case 0:
                                    viewHolder.actionView.setText(this.activity.getResources().getString(R.string.order_action_select));
                                    viewHolder.promotionLayout.setVisibility(View.VISIBLE);
                                    this.view.showPromotions(this.view.groupItems.get(group.groupIndex), viewHolder.promotionLayout);
                                    WeShopOrderCartView.setSelectedId(this.view, -1);
                                    action = true;
                                    break;
                                // Types 1 and 3 hide the promotion list, show to.value followed by
                                // the discount or free suffix, and store the order's id.
                                case 1:
                                    viewHolder.promotionLayout.setVisibility(View.GONE);
                                    viewHolder.actionView.setText(orderItem.to.value + this.activity.getResources().getString(R.string.order_action_discount));
                                    WeShopOrderCartView.setSelectedId(this.view, orderItem.id);
                                    action = true;
                                    break;
                                case 3:
                                    viewHolder.promotionLayout.setVisibility(View.GONE);
                                    viewHolder.actionView.setText(orderItem.to.value + this.activity.getResources().getString(R.string.order_action_free));
                                    WeShopOrderCartView.setSelectedId(this.view, orderItem.id);
                                    action = true;
                                    break;
                            }
                            // Any selected order counts, whatever its type, so the fallback below
                            // is skipped.
                            action = true;
                        }
                        i++;
                    }
                } else {
                    viewHolder.discountLayout.setVisibility(View.GONE);
                }
                // With nothing selected, a group with more than one item lists its promotions to
                // choose from, and a single item only gets the check text. promotionLayout stays
                // visible in both cases.
                if (!action) {
                    if (this.view.groupItems.get(group.groupIndex).size() > 1) {
                        viewHolder.actionView.setText(this.activity.getResources().getString(R.string.order_action_select));
                        this.view.showPromotions(this.view.groupItems.get(group.groupIndex), viewHolder.promotionLayout);
                    } else {
                        viewHolder.actionView.setText(this.activity.getResources().getString(R.string.check));
                    }
                }
            } else {
                viewHolder.promotionLayout.setVisibility(View.GONE);
                viewHolder.bottomLayout.setVisibility(View.GONE);
                viewHolder.discountLayout.setVisibility(View.GONE);
            }
            // Set on every bind, even when the layout is hidden, so a recycled row opens the group
            // it now shows.
            viewHolder.discountLayout.setOnClickListener(new OrderCartClickListener(this, group));
            // For both flags, a value of 0 hides the view and any other value shows it with its
            // text.
            if (group.hintVisibility == 0) {
                viewHolder.tagView.setVisibility(View.GONE);
            } else {
                viewHolder.tagView.setVisibility(View.VISIBLE);
                viewHolder.tagView.setText(group.tagText);
            }
            if (group.statusVisibility == 0) {
                viewHolder.statusView.setVisibility(View.GONE);
            } else {
                viewHolder.statusView.setVisibility(View.VISIBLE);
                viewHolder.statusView.setText(group.statusText);
            }
        } else {
            viewHolder.nameView.setText(group.groupTitle);
            // Example: a price of 3.5 shows as the currency symbol followed by "3.50".
            viewHolder.priceView.setText(WeShopOrderCartView.getCurrencySymbol(this.view) + String.format("%.2f", group.price));
            // Rebound on every bind so the listener carries this row's current position.
            viewHolder.quantityInput.setOnTouchListener(new OrderCartTouchListener(this, position));
            // The input shows the line's quantity; the watcher of the line the row showed before goes.
            viewHolder.quantityInput.removeTextChangedListener(viewHolder.quantityWatcher);
            // setText runs after the old watcher is removed and before the new one is added, so
            // filling the field fires neither watcher.
            viewHolder.quantityInput.setText(String.valueOf(group.quantity));
            viewHolder.quantityWatcher = new OrderCartTextWatcher(this, group);
            viewHolder.quantityInput.addTextChangedListener(viewHolder.quantityWatcher);
            // Focus is cleared on every bind so a reused input does not keep focus from another
            // position; only the row at focusedPosition takes it back.
            viewHolder.quantityInput.clearFocus();
            if (this.focusedPosition != -1 && this.focusedPosition == position) {
                viewHolder.quantityInput.requestFocus();
            }
        }
        return convertView;
    }
}

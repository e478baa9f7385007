/*
 * Supplies the rows of an order detail list from one OrderDetailData, one row per entry in its
 * items list. Entries with a product use the item layout, showing image, tag, name, model, price,
 * quantity and up to two action buttons, each wired to its own click listener along with the whole
 * row. Every other entry uses the summary layout, filled from the order-wide price and status
 * fields. Child views are looked up once per inflated row and kept in a holder object. The page
 * passed to the constructor is not kept.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopOrderDetailPage;

public final class OrderDetailAdapter extends BaseAdapter {
  /**
   * Package-visible; it also provides the image loader and the string, color and drawable
   * resources that getView uses.
   */
  BaseActivity activity;
  private LayoutInflater inflater;
  /**
   * Source of the row count, the row contents and the summary values. It is read on every call
   * rather than copied, so later changes to it appear on the next redraw.
   */
  private OrderDetailData orderData;
  
  public OrderDetailAdapter(WeShopOrderDetailPage orderDetailPage, BaseActivity activity, OrderDetailData orderData)
  {
    this.activity = activity;
    // The inflater is fetched once and reused for every row.
    this.inflater = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    
    this.orderData = orderData;
  }
  
  public final int getCount()
  {
    // Product rows and summary rows both count, since both come from the items list.
    return this.orderData.items.size();
  }
  
  public final Object getItem(int position)
  {
    return this.orderData.items.get(position);
  }
  
  public final long getItemId(int position)
  {
    // The position serves as the id, so an item's id changes if the list is reordered.
    return position;
  }
  
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    OrderItemInfo infoData = this.orderData.items.get(position);

    // rows with a product show the ordered item, the other rows show the order summary
    if (infoData != null)
		if (infoData.product != null) {
			OrderItemViewHolder holder;
			// A passed-in view is reused only when it carries a tag; otherwise the item layout is
			// inflated and each child view is found once.
			if (convertView != null && convertView.getTag() != null) {
				holder = (OrderItemViewHolder) convertView.getTag();
			} else {
				holder = new OrderItemViewHolder(this);
				// With a null parent, the list does not apply the layout's root layout parameters.
				convertView = this.inflater.inflate(
						R.layout.order_detail_item, null);
				holder.image = ((ImageView) convertView
						.findViewById(R.id.shoppingcart_itemimage));
				holder.tagName = ((TextView) convertView
						.findViewById(R.id.shoppingcart_itemtagname));
				holder.name = ((TextView) convertView
						.findViewById(R.id.shoppingcart_itemname));
				holder.model = ((TextView) convertView
						.findViewById(R.id.shoppingcart_itemmodel));
				holder.price = ((TextView) convertView
						.findViewById(R.id.shoppingcart_itemprice));
				holder.quantity = ((TextView) convertView
						.findViewById(R.id.shoppingcart_num_ordered));
				holder.firstAction = ((TextView) convertView
						.findViewById(R.id.shoppingcart_item_first));
				holder.secondAction = ((TextView) convertView
						.findViewById(R.id.shoppingcart_item_second));
			}

			// The image URL is built from infoData.imageUrl by ApiClient.getImageUrl and loaded
			// into the row's image view through the activity's image loader.
			this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity,
					infoData.imageUrl, 0), holder.image, 0, 0, null, 0);
			// Both branches set visibility, GONE or VISIBLE, because a reused row may
			// still carry the other state.
			if ((infoData.tagName == null)
					|| (infoData.tagName.equals(""))) {
				holder.tagName.setVisibility(View.GONE);
			} else {
				holder.tagName.setVisibility(View.VISIBLE);
				holder.tagName.setText(infoData.tagName);
			}
			holder.name.setText(infoData.name);
			holder.model.setText(infoData.model);
			// Uses the price object's own display text rather than formatting a number here.
			holder.price.setText(infoData.price.getDisplayText());
			// The localized prefix is followed directly by the number; a quantity of 3 shows as
			// that prefix followed by 3.
			holder.quantity.setText(this.activity
					.getString(R.string.order_quantity_prefix)
					+ infoData.quantity);

			// A null action list hides both buttons. Otherwise each button appears only when its
			// index exists and holds a non-null action.
			if (infoData.actions != null) {
				if ((infoData.actions.size() <= 0)
						|| (infoData.actions.get(0) == null)) {
					holder.firstAction.setVisibility(View.GONE);
				} else {
					holder.firstAction.setVisibility(View.VISIBLE);
					holder.firstAction
							.setText(infoData.actions.get(0).title);

					// Action types 244 and 245 get the light button with highlight text; every
					// other type gets the regular button with white text.
					if ((infoData.actions.get(0).actionType == 244)
							|| (infoData.actions.get(0).actionType == 245)) {
						holder.firstAction
								.setBackgroundResource(R.drawable.order_button_light);
						holder.firstAction
								.setTextColor(this.activity
										.getResources()
										.getColor(
												R.color.text_highlight));
					} else {
						holder.firstAction
								.setBackgroundResource(R.drawable.order_button);
						holder.firstAction
								.setTextColor(Color.WHITE);
					}
					// A new listener is attached on each bind, so a reused button acts on the
					// current item and not on the one it showed before.
					holder.firstAction.setOnClickListener(new OrderItemFirstClickListener(this, infoData));
				}
				// The second button needs at least two actions; a list of size 1 hides it.
				if ((infoData.actions.size() <= 1)
						|| (infoData.actions.get(1) == null)) {
					holder.secondAction.setVisibility(View.GONE);
				} else {
					holder.secondAction.setVisibility(View.VISIBLE);
					holder.secondAction
							.setText(infoData.actions.get(1).title);

					if ((infoData.actions.get(1).actionType == 244)
							|| (infoData.actions.get(1).actionType == 245)) {
						holder.secondAction
								.setBackgroundResource(R.drawable.order_button_light);
						holder.secondAction
								.setTextColor(this.activity
										.getResources()
										.getColor(
												R.color.text_highlight));
					} else {
						holder.secondAction
								.setBackgroundResource(R.drawable.order_button);
						holder.secondAction
								.setTextColor(Color.WHITE);
					}
					holder.secondAction.setOnClickListener(new OrderItemSecondClickListener(this, infoData));
				}
			} else {
				holder.firstAction.setVisibility(View.GONE);
				holder.secondAction.setVisibility(View.GONE);
			}
			// Tapping anywhere else in the row passes this row's item to OrderItemClickListener.
			convertView.setOnClickListener(new OrderItemClickListener(this, infoData));
		} else {
		OrderSummaryViewHolder holder;
			if (convertView != null && convertView.getTag() != null) {
				holder = (OrderSummaryViewHolder) convertView.getTag();
			} else {
				holder = new OrderSummaryViewHolder(this);
				convertView = this.inflater
						.inflate(R.layout.order_detail_summary, null);
				holder.productTotal = ((TextView) convertView
						.findViewById(R.id.order_detail_item_product_total_tv));
				holder.shippingCost = ((TextView) convertView
						.findViewById(R.id.order_detail_item_shipping_cost_tv));
				holder.discountAmount = ((TextView) convertView
						.findViewById(R.id.order_detail_item_discount_amount_tv));
				holder.orderStatus = ((TextView) convertView
						.findViewById(R.id.order_detail_item_order_status_tv));
				holder.orderAmount = ((TextView) convertView
						.findViewById(R.id.order_detail_item_order_amount_tv));
			}
			// These values come from the order as a whole and not from the entry, so every summary
			// entry shows the same figures.
			holder.productTotal.setText(this.orderData.priceSummary.productTotal);
			holder.shippingCost.setText(this.orderData.priceSummary.shippingCost);
			holder.discountAmount.setText(this.orderData.priceSummary.discountAmount);
			holder.orderStatus.setText(this.orderData.orderSummary.status);
			holder.orderAmount.setText(this.orderData.orderSummary.amount);
		}
    return convertView;
  }
}

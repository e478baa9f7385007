/*
 * Feeds a list of OrderItem coupons to a list view and chooses one of three row layouts per item.
 * Types 1 and 3 use a plain row when the id is 0 and a detailed row with two action buttons
 * otherwise. Type 2 uses a simple row when the id is 0 and the same detailed row otherwise. Each
 * layout caches its views in a holder stored as the row's tag, and a recycled row is reused only
 * when its tag is the matching holder class. The buttons call back into MyCouponActivity through
 * the four CouponActionListener classes.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3483468.MyCouponActivity;
import cn.ralrotra.client3483468.R;

import java.util.ArrayList;

public final class CouponAdapter extends BaseAdapter {

	/**
	 * Package-visible so the button listeners can reach the activity that accepts or rejects
	 * coupons.
	 */
	final MyCouponActivity activity;
	/**
	 * Every element is cast to OrderItem in getView, so anything else in the list throws
	 * ClassCastException there.
	 */
	private ArrayList items;
	private LayoutInflater inflater;
	private Context context;

	public CouponAdapter(MyCouponActivity activity, Context context, ArrayList list) {
		this.activity = activity;
		this.items = list;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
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
		// The position doubles as the id, so ids shift when items are added or removed.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		OrderItem pri = (OrderItem)items.get(position);

		// Any type other than 1, 2 or 3 binds nothing and returns convertView exactly as it was
		// passed in.
		switch (pri.type) {
		case 1:
		case 3:
			if (pri.id == 0) {
				CouponHolder holder = null;
				// The instanceof check matters because three holder classes share one recycling
				// pool; a row built for another layout is dropped and a fresh coupon_row is
				// inflated.
				if (convertView != null &&
					convertView.getTag() != null &&
					convertView.getTag() instanceof CouponHolder) {

					holder = (CouponHolder)convertView.getTag();

				} else {
					holder = new CouponHolder(activity);
					convertView = inflater.inflate(R.layout.coupon_row, null);
					holder.icon   = ((ImageView)convertView.findViewById(R.id.iconView));
					holder.title  = ((TextView)convertView.findViewById(R.id.order_title));
					holder.expiry = ((TextView)convertView.findViewById(R.id.status));
					holder.amount = ((TextView)convertView.findViewById(R.id.amountView));
					holder.remark = ((TextView)convertView.findViewById(R.id.payment));
					convertView.setTag(holder);
				}
				holder.title.setText(pri.title);
				// A missing expiry clears the field, so a recycled row never shows the previous
				// coupon's expiry.
				if (pri.expiry != null) {
					holder.expiry.setText(pri.expiry.getDisplayText());
				} else {
					holder.expiry.setText("");
				}
				// The deduction line is hidden when there is none and made visible again when a
				// reused row needs it.
				if (pri.deduction != null) {
					holder.amount.setVisibility(View.VISIBLE);
					holder.amount.setText(String.format(activity.getResources().getString(R.string.coupon_deduction), pri.deduction.amount));
				}
				else {
					holder.amount.setVisibility(View.GONE);
				}
				// Each dash in startDate and endDate becomes a dot, and a single dash joins the
				// two, so the text reads label, start, dash, end with no spaces.
				if (pri.hasPeriod) {
					holder.remark.setText(context.getResources().getString(R.string.coupon_validity)
							+pri.startDate.replace("-", ".")+"-"+pri.endDate.replace("-", "."));
				}
				else {
					holder.remark.setText(context.getResources().getString(R.string.coupon_validity)
							+context.getResources().getString(R.string.coupon_no_time_limit));
				}
				
				// Only the icon differs between types 1 and 3 here; the same fields are filled for
				// both.
				if(pri.type==1) {
					holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_icon_reduce));
				}
				else if (pri.type==3) {
					holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_icon_shipping));
				}
			} else {
				DetailCouponHolder holder = null;
				if (convertView != null &&
					convertView.getTag() != null &&
					convertView.getTag() instanceof DetailCouponHolder) {

					holder = (DetailCouponHolder)convertView.getTag();

				} else {
					holder = new DetailCouponHolder(activity);
					convertView = inflater.inflate(R.layout.coupon_detail_row, null);
					holder.icon   = (ImageView)convertView.findViewById(R.id.iconView);
					holder.title  = (TextView) convertView.findViewById(R.id.order_title);
					holder.status = (TextView) convertView.findViewById(R.id.status);
					holder.amount = (TextView) convertView.findViewById(R.id.amountView);
					holder.usage  = (TextView) convertView.findViewById(R.id.usageView);
					holder.leftButton  = (TextView) convertView.findViewById(R.id.leftButton);
					holder.rightButton = (TextView) convertView.findViewById(R.id.rightButton);
					holder.extra  = (TextView) convertView.findViewById(R.id.extraView);
					convertView.setTag(holder);
				}

				holder.title.setText(pri.title);
				if(pri.type==1) {
					holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_icon_reduce));
				}
				else if (pri.type==3) {
					holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_icon_shipping));
				}
				// Status is made visible explicitly because the type 2 detailed branch hides it on
				// the same holder class, which may be the one being reused.
				holder.status.setVisibility(View.VISIBLE);
				if (pri.expiry != null) {
					holder.status.setText(pri.expiry.getDisplayText());
				} else {
					holder.status.setText("");
				}

				// String.format receives amount first and unit second, in that order.
				holder.amount.setText(String.format(activity.getResources().getString(R.string.coupon_amount), pri.amount, pri.unit));
				// Usage is cleared when null or empty, so recycled rows do not keep old text.
				if (pri.usage != null && !pri.usage.equals("")) {
					holder.usage.setText(pri.usage);
				} else {
					holder.usage.setText("");
				}
				if (pri.deduction != null) {
					holder.extra.setVisibility(View.VISIBLE);
					holder.extra.setText(String.format(activity.getResources().getString(R.string.coupon_deduction), pri.deduction.amount));
				} else {
					holder.extra.setVisibility(View.GONE);
				}

				// New listeners are attached on every bind, so the buttons act on the coupon shown
				// now, not the one the row was first built for.
				holder.leftButton.setOnClickListener(new CouponActionListenerA(this, pri));
				holder.rightButton.setOnClickListener(new CouponActionListenerB(this, pri));
			}

			break;
		case 2:
			if (pri.id == 0) {
				SimpleCouponHolder holder = null;
				if (convertView != null &&
					convertView.getTag() != null &&
					convertView.getTag() instanceof SimpleCouponHolder) {

					holder = (SimpleCouponHolder)convertView.getTag();

				} else {
					holder = new SimpleCouponHolder(activity);
					convertView = inflater.inflate(R.layout.coupon_simple_row, null);
					holder.icon =   (ImageView)convertView.findViewById(R.id.iconView);
					holder.title =  (TextView) convertView.findViewById(R.id.order_title);
					// In this layout the status field is the view with id payment and carries the
					// validity text.
					holder.status = (TextView) convertView.findViewById(R.id.payment);
					convertView.setTag(holder);
				}
				holder.title.setText(pri.title);
				holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_icon_cash));
				if (pri.hasPeriod) {
					holder.status.setText(context.getResources().getString(R.string.coupon_validity)
							+pri.startDate.replace("-", ".")+"-"+pri.endDate.replace("-", "."));
				}
				else {
					holder.status.setText(context.getResources().getString(R.string.coupon_validity)
							+context.getResources().getString(R.string.coupon_no_time_limit));
				}
			}
			else {
				DetailCouponHolder holder = null;
				if (convertView != null &&
					convertView.getTag() != null &&
					convertView.getTag() instanceof DetailCouponHolder) {

					holder = (DetailCouponHolder)convertView.getTag();

				} else {
					holder = new DetailCouponHolder(activity);
					convertView = inflater.inflate(R.layout.coupon_detail_row, null);
					holder.icon   = (ImageView)convertView.findViewById(R.id.iconView);
					holder.title  = (TextView) convertView.findViewById(R.id.order_title);
					holder.status = (TextView) convertView.findViewById(R.id.status);
					holder.amount = (TextView) convertView.findViewById(R.id.amountView);
					holder.usage  = (TextView) convertView.findViewById(R.id.usageView);
					holder.leftButton  = (TextView) convertView.findViewById(R.id.leftButton);
					holder.rightButton = (TextView) convertView.findViewById(R.id.rightButton);
					holder.extra  = (TextView) convertView.findViewById(R.id.extraView);
					convertView.setTag(holder);
				}
				// Extra and status are hidden for type 2; the status text is still set below when
				// an expiry exists but stays invisible.
				holder.extra.setVisibility(View.GONE);
				holder.status.setVisibility(View.GONE);
				holder.title.setText(pri.title);
				holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_icon_cash));
				if (pri.expiry != null) {
					holder.status.setText(pri.expiry.getDisplayText());
				}

				holder.amount.setText(String.format(activity.getResources().getString(R.string.coupon_amount), pri.amount, pri.unit));
				if (pri.usage != null && !pri.usage.equals("")) {
					holder.usage.setText(pri.usage);
				} else {
					holder.usage.setText("");
				}

				holder.leftButton.setOnClickListener(new CouponActionListenerC(this, pri));
				holder.rightButton.setOnClickListener(new CouponActionListenerD(this, pri));
			}
			break;
		default: break;
		}

		return convertView;
	}
}

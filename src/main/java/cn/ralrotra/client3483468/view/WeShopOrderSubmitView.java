/*
 * Runs the buy-now screen. It reads BuyCount from the current action's parameters into the shared
 * SubmitParams and hands all pricing to one OrderSubmitPriceListener, which also serves as the
 * group list's item listener and the range dialog's dismiss listener. Each result comes back
 * through applyResult, which fills the views and resets the running totals. The static add,
 * subtract and set methods let outside listeners and adapters adjust couponTotal, discountTotal
 * and totalValue afterwards. Checkout stays disabled until a result carries an action.
 */
package cn.ralrotra.client3483468.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.component.MyRange;
import unnamed.ActionItem;
import unnamed.OrderRangeDialogClickListener;
import unnamed.OrderSubmitAdapter;
import unnamed.OrderSubmitClickListener;
import unnamed.OrderSubmitDialogDismissListener;
import unnamed.OrderSubmitDismissListener;
import unnamed.OrderSubmitPriceListener;
import unnamed.OrderSubmitResult;

/**
 * Buying goods now (actionType 230, "ItemID=..&SkuID=..&BuyCount=.."): how many (the range), the
 * coupons that the order can use, the total the server prices, and on to checkout.
 */
public class WeShopOrderSubmitView extends FrameLayout implements View.OnClickListener {
	/** What the order is priced with, and where checkout goes. */
	public static final class SubmitParams {
		/**
		 * Replaced by every priced result; while it is null, applyResult keeps the submit button
		 * disabled.
		 */
		public ActionItem action;
		/**
		 * Starts from BuyCount, or 1 if it is absent, and is then overwritten by each result's
		 * range.
		 */
		public int range;
		/** 0: the best coupon; -1: none. */
		public int couponId;
	}

	private final BaseActivity activity;
	private final SubmitParams params = new SubmitParams();
	/**
	 * This one instance is used three ways: for the initial pricing, for item clicks in the group
	 * list, and for the range dialog's dismissal.
	 */
	private final OrderSubmitPriceListener priceListener = new OrderSubmitPriceListener(this);
	private final TextView titleView;
	private final TextView priceView;
	private final TextView rangeText;
	private final TextView couponView;
	private final TextView errorView;
	private final TextView totalText;
	private final ListView groupList;
	private final View submitButton;
	/**
	 * couponTotal and discountTotal go back to 0 on each result, and totalValue restarts at
	 * result.goodsTotal.
	 */
	private double couponTotal;
	private double discountTotal;
	private double totalValue;

	public WeShopOrderSubmitView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.order_submit, this);
		titleView = (TextView) findViewById(R.id.order_submit_title);
		priceView = (TextView) findViewById(R.id.order_submit_price);
		rangeText = (TextView) findViewById(R.id.order_submit_range);
		couponView = (TextView) findViewById(R.id.order_submit_coupon);
		errorView = (TextView) findViewById(R.id.order_submit_error);
		totalText = (TextView) findViewById(R.id.order_submit_total);
		groupList = (ListView) findViewById(R.id.order_submit_groups);
		submitButton = findViewById(R.id.order_submit_button);
		groupList.setOnItemClickListener(priceListener);
		rangeText.setOnClickListener(this);
		submitButton.setOnClickListener(new OrderSubmitClickListener(this));
		// Enabled only by applyResult, and only once a result brings a non-null action.
		submitButton.setEnabled(false);
		// The "?" prefix makes the raw parameter string parse as a URI query, so
		// "ItemID=5&SkuID=7&BuyCount=3" yields "3".
		String count = Uri.parse("?" + activity.currentAction.actionParam).getQueryParameter("BuyCount");
		// A non-numeric BuyCount makes Integer.parseInt throw here, inside the constructor.
		params.range = count != null ? Integer.parseInt(count) : 1;
		// Prices the order once at construction, before the user has touched anything.
		priceListener.reprice();
	}

	/** The range row opens the range dialog; closing it prices the order again. */
	@Override
	public void onClick(View v) {
		// A new dialog is built on every click, and nothing holds on to it afterwards.
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.order_range_dialog);
		dialog.setTitle(R.string.order_range_title);
		MyRange range = (MyRange) dialog.findViewById(R.id.order_range);
		// The range field opens showing the current params.range.
		MyRange.getEditText(range).setText(String.valueOf(params.range));
		dialog.findViewById(R.id.order_range_ok).setOnClickListener(new OrderRangeDialogClickListener(this, dialog, range));
		dialog.findViewById(R.id.order_range_cancel).setOnClickListener(new OrderSubmitDialogDismissListener(this, dialog));
		// Set as the dismiss listener, so closing the dialog by OK, by cancel or by back all
		// reaches priceListener.
		dialog.setOnDismissListener(priceListener);
		dialog.show();
	}

	/** Shows a priced order; the coupon and reduction amounts start again from 0. */
	public static void applyResult(WeShopOrderSubmitView view, OrderSubmitResult result) {
		// The returned action and range replace the request's values, so the next pricing and
		// checkout use what came back.
		view.params.action = result.action;
		view.params.range = result.range;
		view.titleView.setText(result.title);
		view.priceView.setText(result.price);
		// The order_range format string receives the count, for example 3.
		view.rangeText.setText(String.format(view.getResources().getString(R.string.order_range), result.range));
		// A new adapter is built per result, and it gets this view so the rows can reach the
		// static total methods.
		view.groupList.setAdapter(new OrderSubmitAdapter(view, view.activity, result.groups));
		// Falls back to the order_discount_none text when the result has no discount or the
		// discount has no coupon.
		view.couponView.setText(result.discount != null && result.discount.coupon != null ? result.discount.coupon.label
				: view.activity.getString(R.string.order_discount_none));
		// Hides any error left over from an earlier showError.
		view.errorView.setVisibility(View.GONE);
		view.couponTotal = 0;
		view.discountTotal = 0;
		view.totalValue = result.goodsTotal;
		// For example, a goodsTotal of 25.5 is shown as the pay prefix followed by "25.50".
		view.totalText.setText(getPayPrefix(view) + String.format("%.2f", view.totalValue));
		view.submitButton.setEnabled(result.action != null);
	}

	/**
	 * Shows the message twice: inline in errorView and in an alert whose OK button goes to
	 * OrderSubmitDismissListener.
	 */
	public static void showError(WeShopOrderSubmitView view, TextView errorView, String message) {
		errorView.setText(message);
		errorView.setVisibility(View.VISIBLE);
		new AlertDialog.Builder(view.activity).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.ok, new OrderSubmitDismissListener(view)).show();
	}

	/** Gives an amount taken off before back to the total. */
	public static void addToTotal(WeShopOrderSubmitView view, double amount) {
		// Changes only the number; callers redraw the total through getTotalText and getPayPrefix.
		view.totalValue += amount;
	}

	/** Takes an amount off the total. */
	public static void subtractFromTotal(WeShopOrderSubmitView view, double amount) {
		view.totalValue -= amount;
	}

	/**
	 * Returns the amount it stores, so a caller can assign and use the value in one expression.
	 */
	public static double setCouponAmount(WeShopOrderSubmitView view, double amount) {
		view.couponTotal = amount;
		return amount;
	}

	public static double setDiscountAmount(WeShopOrderSubmitView view, double amount) {
		view.discountTotal = amount;
		return amount;
	}

	public static double getCouponTotal(WeShopOrderSubmitView view) {
		return view.couponTotal;
	}

	public static double getDiscountTotal(WeShopOrderSubmitView view) {
		return view.discountTotal;
	}

	public static double getTotalValue(WeShopOrderSubmitView view) {
		return view.totalValue;
	}

	public static TextView getTotalText(WeShopOrderSubmitView view) {
		return view.totalText;
	}

	public static String getPayPrefix(WeShopOrderSubmitView view) {
		return view.activity.getString(R.string.order_pay_prefix);
	}

	public static TextView getErrorView(WeShopOrderSubmitView view) {
		return view.errorView;
	}

	public static TextView getRangeText(WeShopOrderSubmitView view) {
		return view.rangeText;
	}

	public static BaseActivity getActivity(WeShopOrderSubmitView view) {
		return view.activity;
	}

	public static SubmitParams getSubmitParams(WeShopOrderSubmitView view) {
		return view.params;
	}
}

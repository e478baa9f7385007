/*
 * Loads the payment info for the orders in the TIDs extra on a background thread and shows it on
 * the UI thread. The Alipay button is enabled only once that info has loaded. Clicks either start
 * an Alipay payment, whose result goes to PayResultHandler2, or ask the user to confirm a paid
 * check. The static getters let handlers and listeners read the ids, the pay info, the handler and
 * the result code.
 */
package cn.ralrotra.client3483468;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import unnamed.AlpayTransmitter;
import unnamed.ApiClient;
import unnamed.PayCancelListener;
import unnamed.PayCheckListener;
import unnamed.PayResponse;
import unnamed.PayResultHandler2;

/**
 * Pays the orders that a cart submit made ("TIDs", "PayTypeList"): their amount, paying with the
 * Alipay client, asking the server whether they are paid, and leaving without paying.
 */
public class WeShopPayActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Order ids joined by commas, as getTid splits them.
	 */
	private String tids;
	/**
	 * Null until a successful load.
	 */
	private PayResponse payParams;
	private Handler handler;
	private ProgressDialog progress;
	private TextView amountView;
	private View payButton;

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		tids = getIntent().getStringExtra("TIDs");
		handler = new PayResultHandler2(this);
		setTitleBar(getString(R.string.pay_title), null);
		actionHelper.removeAllViews();
		actionHelper.addView(getLayoutInflater().inflate(R.layout.pay, actionHelper, false));
		amountView = (TextView) findViewById(R.id.pay_amount);
		payButton = findViewById(R.id.pay_alipay);
		// Stays disabled until showPayInfo succeeds, so a click never finds payParams null.
		payButton.setEnabled(false);
		// String.valueOf turns a missing extra into "null", which holds no "1", so the button is
		// then hidden. A list such as "1,2" shows it.
		payButton.setVisibility(String.valueOf(getIntent().getStringExtra("PayTypeList")).contains("1") ? View.VISIBLE : View.GONE);
		payButton.setOnClickListener(this);
		findViewById(R.id.pay_check).setOnClickListener(this);
		findViewById(R.id.pay_cancel).setOnClickListener(new PayCancelListener(this));
		// Shown for the load below; showPayInfo closes it.
		progress = ApiClient.showProgress(this, null, getString(R.string.loading), true);
		// The request runs off the main thread, and the result is posted back because showPayInfo
		// changes views.
		new Thread(() -> {
			try {
				PayResponse response = ApiClient.getPayInfo(this, tids, 1);
				runOnUiThread(() -> showPayInfo(response));
			} catch (Exception e) {
				// On failure the error is only logged; showPayInfo is not called.
				ApiClient.logError("Pay", "pay info not loaded", e);
			}
		}).start();
	}

	private void showPayInfo(PayResponse response) {
		// Closes the dialog first, on success and on failure alike.
		closeProgress();
		// On failure the server's message is shown, payParams stays null and the button stays
		// disabled.
		if (!response.status.success) {
			ApiClient.showAlert(this, getString(R.string.dialog_title), response.status.message, R.drawable.dialog_icon);
			return;
		}
		payParams = response;
		// The amount text gets the order ids and the amount.
		amountView.setText(getString(R.string.pay_amount, tids, response.amount));
		payButton.setEnabled(true);
	}

	/** Pay with Alipay; or ask whether the orders were paid, and let the server say. */
	@Override
	public void onClick(View v) {
		if (v == payButton) {
			// Replaces the dismissed loading dialog, so closeProgress now dismisses this one.
			progress = ApiClient.showProgress(this, null, getString(R.string.checking_order_text), false);
			// The payment result goes to handler, which is PayResultHandler2.
			new AlpayTransmitter().pay(payParams.orderInfo, handler, 1, this);
		} else {
			// Only the check button reaches here, because the cancel button has its own listener.
			new AlertDialog.Builder(this).setIcon(R.drawable.commit_warn_icon).setTitle(R.string.dialog_title)
					.setMessage(R.string.pay_result_quest)
					.setPositiveButton(R.string.if_positive_key, new PayCheckListener(this, getResultCode(this)))
					.setNegativeButton(R.string.if_negative_key, null).show();
		}
	}

	public void closeProgress() {
		if (progress != null) {
			progress.dismiss();
		}
	}

	/** The first of the orders. */
	public static long getTid(WeShopPayActivity activity) {
		// For example, "101,102" gives 101. Throws if tids is null or its first part is not a
		// number.
		return Long.parseLong(activity.tids.split(",")[0]);
	}

	public static String getTids(WeShopPayActivity activity) {
		return activity.tids;
	}

	public static Handler getHandler(WeShopPayActivity activity) {
		return activity.handler;
	}

	/** The seller to message once paid; 0 before the pay info came. */
	public static long getToUid(WeShopPayActivity activity) {
		return activity.payParams != null ? activity.payParams.toUid : 0;
	}

	public static PayResponse getPayParams(WeShopPayActivity activity) {
		return activity.payParams;
	}

	/** The result code the opener asked for ("ResultCode"); 60235 makes it load again once paid. */
	public static int getResultCode(WeShopPayActivity activity) {
		// 0 when the opener gave no ResultCode.
		return activity.getIntent().getIntExtra("ResultCode", 0);
	}
}

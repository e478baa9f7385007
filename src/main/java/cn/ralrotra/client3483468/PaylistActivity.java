/*
 * Lets the user pick a payment type for the action this screen was created with. A click shows a
 * progress dialog and starts a PayTask for that type. PayResultHandler gets this activity to
 * handle results. The static accessors expose the response, the handler and the dialog to classes
 * outside this one.
 */
package cn.ralrotra.client3483468;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.PayResponse;
import unnamed.PayResultHandler;
import unnamed.PayTask;

/**
 * The ways to pay an order (actionType 413 from the order's pay action): with the Alipay client
 * (type 1) or the bank plug-in (type 2). Once paid it answers its opener with the action's uiControl.
 */
public class PaylistActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Kept from createView so each click's PayTask pays for the same action.
	 */
	public ActionItem actionItem;
	private PayResponse payResponse;
	private Handler payHandler;
	private Dialog progressDialog;

	@Override
	protected View createView(ActionItem item, Intent intent) {
		actionItem = item;
		// Made before any click can happen, so the handler is ready by the time a PayTask needs
		// it.
		payHandler = new PayResultHandler(this);
		// Inflated without attaching; the view is returned for the base class to place.
		View view = getLayoutInflater().inflate(R.layout.paylist, actionHelper, false);
		view.findViewById(R.id.paylist_alipay).setOnClickListener(this);
		view.findViewById(R.id.paylist_bank).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Each tap shows a new dialog and replaces the reference, so hideProgress dismisses only
		// the latest one.
		progressDialog = ApiClient.showProgress(this, null, getString(R.string.loading), true);
		// Any view but the Alipay row, which here is only the bank row, selects type 2.
		new PayTask(this, actionItem, this, v.getId() == R.id.paylist_alipay ? 1 : 2).execute();
	}

	public void hideProgress() {
		// Null until the first click or a setProgressDialog call; setProgressDialog may also store
		// null.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public static PayResponse getPayResponse(PaylistActivity activity) {
		return activity.payResponse;
	}

	/**
	 * Stores and returns the response, so a caller can assign and use it in one expression.
	 */
	public static PayResponse setPayResponse(PaylistActivity activity, PayResponse response) {
		activity.payResponse = response;
		return response;
	}

	public static Handler getPayHandler(PaylistActivity activity) {
		return activity.payHandler;
	}

	public static Dialog setProgressDialog(PaylistActivity activity, Dialog dialog) {
		activity.progressDialog = dialog;
		return dialog;
	}
}

/*
 * Shows one receiver address. The constructor inflates the layout, wires the edit and set-default
 * buttons to their listeners, and registers ReceiverDetailResultListener on the activity. It then
 * calls onActivityResult itself with the opening intent, so the registered listener fills the
 * screen. receiverInfo is null until some caller sets it through setReceiverInfo, and the getters
 * look up the text views by id on each call.
 */
package cn.ralrotra.client3483468.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import unnamed.ActionLauncher;
import unnamed.ActivityResultListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddressDetailEditClickListener;
import unnamed.ReceiverAddressDetailSubmitClickListener;
import unnamed.ReceiverDetailResultListener;
import unnamed.ReceiverInfo;

/** One receiver address ("ReceiverInfo"): change it, or make it the default (result 10003). */
public class WeShopReceiverAddressDetailView extends ScrollView {
	private BaseActivity activity;
	/**
	 * Built with no looper, so it posts to the looper of the thread that constructs the view.
	 */
	private Handler uiHandler = new Handler();
	private ReceiverInfo receiverInfo;
	private LoadingDialog progressDialog;

	public WeShopReceiverAddressDetailView(BaseActivity activity, Intent intent) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.receiver_address_detail, this);
		// Created before the listeners are wired, so it exists before any click can happen.
		progressDialog = LoadingDialog.create(activity);
		activity.setTitleBar(activity.getString(R.string.receiver_detail_title), null);
		findViewById(R.id.receiver_edit).setOnClickListener(new ReceiverAddressDetailEditClickListener(this));
		findViewById(R.id.receiver_set_default).setOnClickListener(new ReceiverAddressDetailSubmitClickListener(this));
		// The result code passed below is 10001 and the request code is
		// ActionLauncher.REQUEST_CODE, carrying the intent this view was opened with.
		ActivityResultListener listener = BaseActivity.setActivityResultListener(activity, new ReceiverDetailResultListener(this));
		// The address it opens with is shown as the answer of an edit is.
		listener.onActivityResult(ActionLauncher.REQUEST_CODE, 10001, intent);
	}

	public static BaseActivity getActivity(WeShopReceiverAddressDetailView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopReceiverAddressDetailView view) {
		return view.uiHandler;
	}

	/**
	 * The LoadingDialog is returned typed as a plain Dialog.
	 */
	public static Dialog getProgressDialog(WeShopReceiverAddressDetailView view) {
		return view.progressDialog;
	}

	public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressDetailView view) {
		return view.receiverInfo;
	}

	/**
	 * Returns the stored info, so a caller can set and use it in one expression.
	 */
	public static ReceiverInfo setReceiverInfo(WeShopReceiverAddressDetailView view, ReceiverInfo info) {
		view.receiverInfo = info;
		return info;
	}

	public static TextView getProvinceView(WeShopReceiverAddressDetailView view) {
		return (TextView) view.findViewById(R.id.receiver_province);
	}

	public static TextView getCityView(WeShopReceiverAddressDetailView view) {
		return (TextView) view.findViewById(R.id.receiver_city);
	}

	public static TextView getDistrictView(WeShopReceiverAddressDetailView view) {
		return (TextView) view.findViewById(R.id.receiver_district);
	}

	/**
	 * The street view has no counterpart field on the add form.
	 */
	public static TextView getStreetView(WeShopReceiverAddressDetailView view) {
		return (TextView) view.findViewById(R.id.receiver_street);
	}

	public static TextView getAddressView(WeShopReceiverAddressDetailView view) {
		return (TextView) view.findViewById(R.id.receiver_address);
	}

	public static TextView getZipCodeView(WeShopReceiverAddressDetailView view) {
		return (TextView) view.findViewById(R.id.receiver_postcode);
	}

	public static TextView getPhoneView(WeShopReceiverAddressDetailView view) {
		return (TextView) view.findViewById(R.id.receiver_mobile);
	}
}

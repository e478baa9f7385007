/*
 * Builds the receiver address screen: it inflates the list layout, keeps the address its opener
 * passed (or an empty one), and binds a ReceiverMgtResultListener to the activity. It then fills
 * the list at once with ReceiverMgtInitTask and starts ReceiverMgtLoadTask on a new thread. The
 * helper classes reach the private fields only through the static accessors. updateAddressList is
 * how a background load gets back to the UI thread to redraw, and setAddressResult replaces the
 * held address.
 */
package cn.ralrotra.client3483468.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddress;
import unnamed.ReceiverMgtInitTask;
import unnamed.ReceiverMgtLoadTask;
import unnamed.ReceiverMgtResultListener;

/**
 * The user's receiver addresses: pick one (result 10002), open one, or add one. It shows the
 * addresses its opener brings ("ReceiverInfo") at once, then those that the server holds.
 */
public class WeShopReceiverAddressMgtView extends FrameLayout {
	private BaseActivity activity;
	private ReceiverAddress addressResult;
	private ListView listView;
	private View addButton;
	private LoadingDialog progressDialog;

	public WeShopReceiverAddressMgtView(BaseActivity activity, Intent intent) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.receiver_address_mgt, this);
		listView = (ListView) findViewById(R.id.receiver_list);
		addButton = findViewById(R.id.receiver_add);
		progressDialog = LoadingDialog.create(activity);
		ReceiverAddress given = (ReceiverAddress) intent.getSerializableExtra("ReceiverInfo");
		// A missing extra becomes an empty ReceiverAddress, so the helpers that read it through
		// getReceiverList never get null.
		addressResult = given != null ? given : new ReceiverAddress();
		activity.setTitleBar(activity.getString(R.string.receiver_mgt_title), null);
		// Results of screens this activity opens from now on go to a listener that holds this
		// view.
		BaseActivity.setActivityResultListener(activity, new ReceiverMgtResultListener(this));
		// Runs on the constructor's own thread, so the held addresses are listed before the
		// background load below can answer.
		new ReceiverMgtInitTask(this).run();
		reloadAddressList(this);
	}

	public static BaseActivity getActivity(WeShopReceiverAddressMgtView view) {
		return view.activity;
	}

	public static ReceiverAddress getReceiverList(WeShopReceiverAddressMgtView view) {
		return view.addressResult;
	}

	public static ReceiverAddress setAddressResult(WeShopReceiverAddressMgtView view, ReceiverAddress result) {
		view.addressResult = result;
		return result;
	}

	/** Shows the stored addresses again, on the UI thread. */
	public static void updateAddressList(WeShopReceiverAddressMgtView view) {
		// The background load may not touch views, so the redraw is handed to the UI thread.
		view.activity.runOnUiThread(new ReceiverMgtInitTask(view));
	}

	/** Loads the addresses from the server in the background. */
	public static void reloadAddressList(WeShopReceiverAddressMgtView view) {
		// No handle to the thread is kept, so nothing here can stop or join it.
		new Thread(new ReceiverMgtLoadTask(view)).start();
	}

	public static ListView getListView(WeShopReceiverAddressMgtView view) {
		return view.listView;
	}

	public static View getAddButton(WeShopReceiverAddressMgtView view) {
		return view.addButton;
	}

	public static Dialog getProgressDialog(WeShopReceiverAddressMgtView view) {
		return view.progressDialog;
	}
}

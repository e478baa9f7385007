/*
 * Fills the receiver address form from the intent. When IsModify is true it splits
 * ReceiverInfo.fullAddress on spaces into province, city and district and copies the other fields
 * into the edits; otherwise it starts from an empty ReceiverInfo. The region row and the save
 * button pass their work to their click listeners, and the result listener registered last
 * receives what the region picker returns. The static getters look up the views by id on each
 * call, so they always return the form's current input.
 */
package cn.ralrotra.client3483468.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import unnamed.EmptyDialogClickListener2;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddressAddClickListener;
import unnamed.ReceiverAddressAddResultListener;
import unnamed.ReceiverAddressSaveClickListener;
import unnamed.ReceiverInfo;

/**
 * The receiver address form: a new address ("IsModify" false; "IsFirst" starts it as the default)
 * or the given "ReceiverInfo" to change. The region comes from the region picker.
 */
public class WeShopReceiverAddressAddView extends ScrollView {
	/**
	 * Created in the constructor and public, so the listeners can show and dismiss it during a
	 * save.
	 */
	public LoadingDialog progressDialog;
	private BaseActivity activity;
	/**
	 * Built with no looper, so it posts to the looper of the thread that constructs the view.
	 */
	private Handler uiHandler = new Handler();
	private boolean modify;
	private ReceiverInfo receiverInfo;
	private ArrayList preCityList;

	public WeShopReceiverAddressAddView(BaseActivity activity, Intent intent) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.receiver_address_form, this);
		progressDialog = LoadingDialog.create(activity);
		modify = intent.getBooleanExtra("IsModify", false);
		// In modify mode the ReceiverInfo extra must be present, because its fullAddress is split
		// on the next lines.
		receiverInfo = modify ? (ReceiverInfo) intent.getSerializableExtra("ReceiverInfo") : new ReceiverInfo();
		if (modify) {
			// Needs at least three space-separated parts: "P C D" fills province P, city C and
			// district D. Fewer parts throw an ArrayIndexOutOfBoundsException.
			String[] region = receiverInfo.fullAddress.split(" ");
			getProvinceText(this).setText(region[0]);
			getCityText(this).setText(region[1]);
			getDistrictText(this).setText(region[2]);
			getAddressEdit(this).setText(receiverInfo.address);
			getNameEdit(this).setText(receiverInfo.receiverName);
			getPhoneEdit(this).setText(receiverInfo.mobileNumber);
			getPostCodeEdit(this).setText(receiverInfo.postCode);
		}
		((CheckBox) findViewById(R.id.receiver_default)).setChecked(receiverInfo.isDefault || intent.getBooleanExtra("IsFirst", false));
		// The title says edit or add, depending on IsModify.
		activity.setTitleBar(activity.getString(modify ? R.string.receiver_edit_title : R.string.receiver_add_title), null);
		findViewById(R.id.receiver_region).setOnClickListener(new ReceiverAddressAddClickListener(this));
		findViewById(R.id.receiver_save).setOnClickListener(new ReceiverAddressSaveClickListener(this));
		// Registered last, after the fields are filled, so the region picker's answer lands in a
		// complete form.
		BaseActivity.setActivityResultListener(activity, new ReceiverAddressAddResultListener(this));
	}

	/** Shows a message, such as the server's answer to a failed save. */
	public static void showErrorDialog(WeShopReceiverAddressAddView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title)
				.setMessage(message).setPositiveButton(R.string.ok, new EmptyDialogClickListener2(view)).show();
	}

	public static BaseActivity getActivity(WeShopReceiverAddressAddView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopReceiverAddressAddView view) {
		return view.uiHandler;
	}

	public static boolean isModify(WeShopReceiverAddressAddView view) {
		return view.modify;
	}

	public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressAddView view) {
		return view.receiverInfo;
	}

	public static boolean isDefaultChecked(WeShopReceiverAddressAddView view) {
		// Reads the checkbox at the moment of the call, not its state when the form opened.
		return ((CheckBox) view.findViewById(R.id.receiver_default)).isChecked();
	}

	/** The picked regions, province first. */
	public static ArrayList getPreCityList(WeShopReceiverAddressAddView view) {
		return view.preCityList;
	}

	/**
	 * Stored by code outside this view once a region is picked; it stays null until then.
	 */
	public static ArrayList setPreCityList(WeShopReceiverAddressAddView view, ArrayList list) {
		view.preCityList = list;
		return list;
	}

	public static TextView getProvinceText(WeShopReceiverAddressAddView view) {
		return (TextView) view.findViewById(R.id.receiver_province);
	}

	public static TextView getCityText(WeShopReceiverAddressAddView view) {
		return (TextView) view.findViewById(R.id.receiver_city);
	}

	public static TextView getDistrictText(WeShopReceiverAddressAddView view) {
		return (TextView) view.findViewById(R.id.receiver_district);
	}

	public static EditText getAddressEdit(WeShopReceiverAddressAddView view) {
		return (EditText) view.findViewById(R.id.receiver_address);
	}

	public static EditText getNameEdit(WeShopReceiverAddressAddView view) {
		return (EditText) view.findViewById(R.id.receiver_name);
	}

	public static EditText getPhoneEdit(WeShopReceiverAddressAddView view) {
		return (EditText) view.findViewById(R.id.receiver_mobile);
	}

	public static EditText getPostCodeEdit(WeShopReceiverAddressAddView view) {
		return (EditText) view.findViewById(R.id.receiver_postcode);
	}
}

/*
 * Checks the add-address form and, when every check passes, saves it in the background. The checks
 * run in order: region ids, address, name, mobile number, postcode. The first failure shows its
 * own toast and stops. Each field that passes is copied into the view's ReceiverInfo before the
 * next check, so a failed click can leave earlier fields already updated. Once everything passes,
 * it builds the full address, copies the default checkbox, shows the progress dialog and starts
 * ReceiverAddressSaveTask on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopReceiverAddressAddView;

public final class ReceiverAddressSaveClickListener implements View.OnClickListener {
	final WeShopReceiverAddressAddView view;
	public ReceiverAddressSaveClickListener(WeShopReceiverAddressAddView addressAddView) {
		this.view = addressAddView;
	}
	public void onClick(View v) {
		// An id of zero at any level means that level was never picked;
		// ReceiverAddressAddResultListener also resets later levels to zero when a shorter list
		// comes back.
		if ((WeShopReceiverAddressAddView.getReceiverInfo(this.view).provinceId == 0)
				|| (WeShopReceiverAddressAddView.getReceiverInfo(this.view).cityId == 0)
				|| (WeShopReceiverAddressAddView.getReceiverInfo(this.view).districtId == 0)) {
			Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view),
					R.string.receiver_region_missing, Toast.LENGTH_SHORT)
					.show();
		} else if (WeShopReceiverAddressAddView.getAddressEdit(this.view).getText().length() == 0) {
			Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view),
							R.string.receiver_address_missing,
							Toast.LENGTH_SHORT).show();
		} else {
			// Fields are only checked for being empty, so text made of spaces passes and is stored
			// as typed.
			WeShopReceiverAddressAddView.getReceiverInfo(this.view).address = WeShopReceiverAddressAddView.getAddressEdit(this.view).getText()
					.toString();
			if (WeShopReceiverAddressAddView.getNameEdit(this.view).getText().length() == 0) {
				Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view),
								R.string.receiver_name_missing,
								Toast.LENGTH_SHORT).show();
			} else {
				WeShopReceiverAddressAddView.getReceiverInfo(this.view).receiverName = WeShopReceiverAddressAddView.getNameEdit(this.view)
						.getText().toString();
				if (WeShopReceiverAddressAddView.getPhoneEdit(this.view).getText().length() == 0) {
					Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view),
							R.string.receiver_mobile_missing,
							Toast.LENGTH_SHORT).show();
				} else {
					WeShopReceiverAddressAddView.getReceiverInfo(this.view).mobileNumber = WeShopReceiverAddressAddView.getPhoneEdit(this.view)
							.getText().toString();
					if (WeShopReceiverAddressAddView.getPostCodeEdit(this.view).getText().length() == 0) {
						Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view),
								R.string.receiver_postcode_missing,
								Toast.LENGTH_SHORT).show();
					} else {
						WeShopReceiverAddressAddView.getReceiverInfo(this.view).postCode = WeShopReceiverAddressAddView.getPostCodeEdit(this.view)
								.getText().toString();
						// Joins the shown region labels and the address with single spaces. For
						// example, labels A, B and C and the address "12 Main St" give "A B C 12
						// Main St".
						WeShopReceiverAddressAddView.getReceiverInfo(this.view).fullAddress =
								new StringBuilder()
										.append(WeShopReceiverAddressAddView.getProvinceText(this.view).getText())
										.append(" ")
										.append(WeShopReceiverAddressAddView.getCityText(this.view).getText())
										.append(" ")
										.append(WeShopReceiverAddressAddView.getDistrictText(this.view).getText())
										.append(" ")
										.append(WeShopReceiverAddressAddView.getReceiverInfo(this.view).address).toString();
						// The checkbox is read only once all checks pass; a rejected click does
						// not change isDefault.
						WeShopReceiverAddressAddView.getReceiverInfo(this.view).isDefault = WeShopReceiverAddressAddView
								.isDefaultChecked(this.view);
						// ReceiverAddressSaveTask dismisses this dialog on every path, including
						// an exception.
						this.view.progressDialog.show();
						new Thread(new ReceiverAddressSaveTask(this)).start();
					}
				}
			}
		}
	}

}

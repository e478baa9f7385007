/*
 * Brings a picked region back into the add-address form. When the result has the shared request
 * code and result code 10000, it stores the returned list on the view. It then copies the name of
 * each level into its label and the id of each level into the receiver info. The labels and ids
 * are the values that ReceiverAddressSaveClickListener later checks and joins into the full
 * address.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3483468.view.WeShopReceiverAddressAddView;

public final class ReceiverAddressAddResultListener implements ActivityResultListener {
	
	private WeShopReceiverAddressAddView view;

	public ReceiverAddressAddResultListener(WeShopReceiverAddressAddView addressAddView) {
		this.view = addressAddView;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request or result code is ignored, and the labels and ids keep their current
		// values.
		if ((requestCode == ActionLauncher.REQUEST_CODE) && (resultCode == 10000)) {
			// The list is stored first because every step below reads it back through
			// getPreCityList. A null or empty list leaves the form unchanged.
			WeShopReceiverAddressAddView.setPreCityList(this.view, data.getParcelableArrayListExtra("preCity"));
			// The list is ordered province, city, district. A shorter list fills only the leading
			// levels and clears the later labels and ids. For example, two entries set province and
			// city and clear the previous district.
			if (WeShopReceiverAddressAddView.getPreCityList(this.view) != null && WeShopReceiverAddressAddView.getPreCityList(this.view).size() > 0){
				WeShopReceiverAddressAddView.getCityText(this.view).setText("");
				// An id of 0 marks a level as not picked, which ReceiverAddressSaveClickListener
				// rejects with a region-missing toast.
				WeShopReceiverAddressAddView.getReceiverInfo(this.view).cityId = 0;
				WeShopReceiverAddressAddView.getDistrictText(this.view).setText("");
				WeShopReceiverAddressAddView.getReceiverInfo(this.view).districtId = 0;
				// Entries come from the parcelable "preCity" extra and are cast to CityItem.
				WeShopReceiverAddressAddView.getProvinceText(this.view).setText(((CityItem) WeShopReceiverAddressAddView.getPreCityList(this.view).get(0)).name);
				WeShopReceiverAddressAddView.getReceiverInfo(this.view).provinceId = ((CityItem) WeShopReceiverAddressAddView.getPreCityList(this.view).get(0)).id;
				if (WeShopReceiverAddressAddView.getPreCityList(this.view).size() > 1){
					WeShopReceiverAddressAddView.getCityText(this.view).setText(((CityItem) WeShopReceiverAddressAddView.getPreCityList(this.view).get(1)).name);
					WeShopReceiverAddressAddView.getReceiverInfo(this.view).cityId = ((CityItem) WeShopReceiverAddressAddView.getPreCityList(this.view).get(1)).id;
					if (WeShopReceiverAddressAddView.getPreCityList(this.view).size() > 2){
						WeShopReceiverAddressAddView.getDistrictText(this.view).setText(((CityItem) WeShopReceiverAddressAddView.getPreCityList(this.view).get(2)).name);
						WeShopReceiverAddressAddView.getReceiverInfo(this.view).districtId = ((CityItem) WeShopReceiverAddressAddView.getPreCityList(this.view).get(2)).id;
					}
				}
			}
		}
		
	}


}

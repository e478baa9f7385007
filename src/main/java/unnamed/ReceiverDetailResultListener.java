/*
 * Fills the receiver-address detail form from the ReceiverInfo that a launched activity returns,
 * acting only on ActionLauncher.REQUEST_CODE with result code 10001.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3483468.view.WeShopReceiverAddressDetailView;

public final class ReceiverDetailResultListener implements ActivityResultListener {
	
	private WeShopReceiverAddressDetailView detailView = null;
	
	public ReceiverDetailResultListener(WeShopReceiverAddressDetailView view) {
		this.detailView = view;
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == ActionLauncher.REQUEST_CODE && resultCode == 10001){
        	// The intent must carry a ReceiverInfo extra, and its fullAddress must split on single
        	// spaces into at least four parts. "A B C D" fills province A, city B, district C and
        	// street D, while "A B C" throws ArrayIndexOutOfBoundsException at regions[3]. A
        	// double space yields an empty part and shifts the later fields.
        	ReceiverInfo info = (ReceiverInfo) data.getSerializableExtra("ReceiverInfo");
        	// 设置接收者详细信息
        	WeShopReceiverAddressDetailView.setReceiverInfo(detailView, info);
        	// 解析以空格分隔的地区信息
        	String[] regions = info.fullAddress.split(" ");
        	// 分别显示地区信息
        	WeShopReceiverAddressDetailView.getProvinceView(detailView).setText(regions[0]);
        	WeShopReceiverAddressDetailView.getCityView(detailView).setText(regions[1]);
        	WeShopReceiverAddressDetailView.getDistrictView(detailView).setText(regions[2]);
        	WeShopReceiverAddressDetailView.getStreetView(detailView).setText(regions[3]);
        	WeShopReceiverAddressDetailView.getAddressView(detailView).setText(info.address);
        	// 设置邮政编码
			WeShopReceiverAddressDetailView.getZipCodeView(detailView).setText(info.postCode);
			// 设置手机号码
			WeShopReceiverAddressDetailView.getPhoneView(detailView).setText(info.mobileNumber);
        }
    }

}

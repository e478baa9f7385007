/*
 * When tapped, opens the dialer prefilled with the shop's phone number, and does nothing if the
 * number is empty.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import cn.ralrotra.client3483468.view.WeShopAroundDetailView;

public final class PhoneDialClickListener implements OnClickListener {
	private WeShopAroundDetailView view;
	private ShopDetailInfo detail;

	public PhoneDialClickListener(WeShopAroundDetailView view,
			ShopDetailInfo detail) {
		this.view = view;
		this.detail = detail;
	}

	public final void onClick(View v) {
		if (!detail.phone.equals("")) {
			// For example, phone 12345 becomes the uri tel:12345.
			Intent intent = new Intent(android.content.Intent.ACTION_DIAL, Uri
					.parse("tel:" + detail.phone));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			WeShopAroundDetailView.getHostActivity(this.view).startActivity(intent);
		}
	}
}

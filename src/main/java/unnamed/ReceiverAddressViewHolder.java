/*
 * Caches the five TextViews of one address row, so ReceiverAddressAdapter looks them up once per
 * inflated view.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3483468.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressViewHolder {

	TextView selectView;

	TextView editView;
	
	TextView addressView;

	TextView receiverView;
	
	TextView defaultView;

	ReceiverAddressViewHolder(WeShopReceiverAddressMgtView view) {}
	
}

/*
 * Reads the order id from the action and shows a WeShopOrderDetailPage built on this activity.
 */
package cn.ralrotra.client3483468;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3483468.view.WeShopOrderDetailPage;
import unnamed.ActionItem;
import unnamed.OrderInfo;

/** Hosts the order detail (actionType 410, "OID=<order id>"); request is the order it shows. */
public class WeShopOrderDetailActivity extends BaseActivity {
	public OrderInfo request;

	@Override
	protected View createView(ActionItem item, Intent intent) {
		// The "?" prefix makes actionParam a query string, so "OID=42" becomes "?OID=42" and gives
		// 42. A missing or non-numeric OID throws NumberFormatException.
		request = new OrderInfo(Integer.parseInt(Uri.parse("?" + item.actionParam).getQueryParameter("OID")));
		return new WeShopOrderDetailPage(this);
	}
}

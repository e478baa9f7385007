package unnamed;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopUserInfoView;

/**
 * 获取订单数量
 *  线程
 */
public final class OrderCountFetchTask implements Runnable {
	
	final WeShopUserInfoView userInfoView;

	public OrderCountFetchTask(WeShopUserInfoView userInfoView){
		this.userInfoView = userInfoView;
	}
	
	@Override
	public final void run() {
		try {
			BaseActivity activity = WeShopUserInfoView.getActivity(userInfoView);
			// The URL is the server base, then /weshop/order/wsordernumber., the page suffix, "?"
			// and the common URL parameters.
			String url = AppConfig.getServerUrl(activity, "")
					+ "/weshop/order/wsordernumber." + AppConfig.pageExtension
					+ "?" + AppConfig.getCommonParams(activity);
			OrderCountResult orderCountResult = new OrderCountResult(HttpClient.request(activity,
						url, 0, true, false));
			// On success the counts go to the UI through the view's handler. A failed status
			// passes its message to showError, an exception the load failure.
			if (orderCountResult.status.success) {
				WeShopUserInfoView.getHandler(userInfoView).post(new OrderCountUpdateTask(this, orderCountResult));
			}else{
				WeShopUserInfoView.showError(userInfoView, WeShopUserInfoView.getActivity(userInfoView), orderCountResult.status.message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			WeShopUserInfoView.showError(userInfoView, WeShopUserInfoView.getActivity(userInfoView), WeShopUserInfoView.getActivity(userInfoView).getString(R.string.load_failed));
		}
	}
}

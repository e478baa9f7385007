/*
 * Submits the cart as an order. It appends seller remarks and chosen coupons to the page's
 * parameter strings, then builds the submit URL from the cart ID, those strings, the receiver ID
 * and the order identity, and sends one HTTP request. A successful status sets result 10009 on the
 * cart activity and opens either the pay page or the purchase-done page. A failed status posts
 * CartSubmitErrorRunnable to the UI handler, and any exception shows the load-failed text. It
 * reaches the cart page only through owner.listener.view.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.WeShopPayActivity;
import cn.ralrotra.client3483468.view.WeShopOrderCartView;

import java.net.URLEncoder;

/**
 * 购物车结算提交后台任务。
 */
final class CartSubmitTask implements Runnable
{
	/** 父购物车提交过程触发器 */
	final CartCheckoutPoster owner;
	
	/**
	 * 构造方法。
	 * @param poster 购物车结算过程
	 */
	CartSubmitTask(CartCheckoutPoster poster)
	{
		this.owner = poster;
	}

	// 以下是成员方法
	
	@Override
	public void run()
	{
		// 提交订单并且根据接口执行刷新
		try
		{
			// 判断是否还有卖家备注，拿到商家备注，并合成备注字符串
			for (int i = 0; i < owner.listener.view.sellerRemarks.size(); i++)
			{
				// Each remark with a non-empty tag adds a pair keyed by its selectedIndex. The tag
				// is URL-encoded by the one-argument encode, which uses the platform default
				// charset; for example index 2 and tag "a b" add "&sellerComment_2=a+b".
				if (!owner.listener.view.sellerRemarks.get(i).tag.equals(""))
					WeShopOrderCartView.appendRemark(owner.listener.view, "&sellerComment_" + owner.listener.view.sellerRemarks.get(i).selectedIndex + "=" +  URLEncoder.encode(owner.listener.view.sellerRemarks.get(i).tag));
			}
			// 检查商家优惠券是否选择，并编辑提交参数字符串
			for (int i = 0; i < owner.listener.view.coupons.size(); i++)
			{
				// Only selected coupons with an ID other than -1 are added, keyed by seller:
				// seller 12 with coupon 345 adds "&counponId_12=345".
				if (owner.listener.view.coupons.get(i).selected && owner.listener.view.coupons.get(i).couponId != -1)
					WeShopOrderCartView.appendCoupon(owner.listener.view, "&counponId_" + owner.listener.view.coupons.get(i).sellerId + "=" + owner.listener.view.coupons.get(i).couponId);
			}
			// 从缓存中读取订单数据和处理接口请求数据
			BaseActivity context = WeShopOrderCartView.getActivity(owner.listener.view);
			String cartId = WeShopOrderCartView.getCartId(owner.listener.view);
			String remarks = WeShopOrderCartView.getRemarks(owner.listener.view);
			String coupon = WeShopOrderCartView.getCoupons(owner.listener.view);
			long receiverId = WeShopOrderCartView.getReceiverId(owner.listener.view);
			// 订单标识，验证相关请求是否合法
			String orderId = WeShopOrderCartView.getCartInfo(owner.listener.view).orderIdentity;
			
			final String serverUrl = AppConfig.getServerUrl(context, "");
			// Each piece appended above starts with "&", so the remark and coupon strings follow
			// the CartID value directly in the query.
			StringBuilder sb = new StringBuilder(serverUrl).append("/weshop/order/WsOrderCartSubmit.").append(AppConfig.pageExtension).append("?");
			// 相关报文参数
			sb.append("CartID=").append(cartId).append(remarks).append(coupon);
			sb.append("&ReceiverId=").append(receiverId);
			sb.append("&OrderIdentity=").append(orderId);//提交订单中的订单标识
			sb.append(AppConfig.getCommonParams(context));
			final String url = sb.toString();
			SubmitResult2 response = new SubmitResult2(HttpClient.request(context, url, 0, true, false));
			// The dialog is closed before the status is checked, so it is gone on every outcome
			// that returns normally.
			WeShopOrderCartView.getLoadingDialog(owner.listener.view).dismiss();
			if (response.status.success)
			{
				// 处理提交订单成功之后的事情 
				Intent intent = new Intent();
				WeShopOrderCartView.getActivity(owner.listener.view).setResult(10009, intent);
				// 需要支付，则跳转到支付页面
				if (response.needPay)
				{
					Intent in = new Intent(WeShopOrderCartView.getActivity(owner.listener.view), WeShopPayActivity.class); 
					in.putExtra("TIDs", response.tids);
					in.putExtra("PayTypeList", response.payTypes);
					WeShopOrderCartView.getActivity(owner.listener.view)
							.startActivityForResult(in, ActionLauncher.REQUEST_CODE);
				}
				else
				{
					Intent in = new Intent(WeShopOrderCartView.getActivity(owner.listener.view), BaseActivity.class); 
					ActionItem item = new ActionItem();
					item.actionType = 200003;
					in.putExtra("buyok", true);
					in.putExtra("ActionItem", item);
					WeShopOrderCartView.getActivity(owner.listener.view)
							.startActivityForResult(in, ActionLauncher.REQUEST_CODE);
				}
			}
			else
			{
				// 显示用户错误消息
				WeShopOrderCartView.getUiHandler(owner.listener.view).post(new CartSubmitErrorRunnable(this, response));
			}
		}
		catch (Exception e)
		{
			// A failure dismisses the dialog and says that the orders were not sent.
			WeShopOrderCartView.getLoadingDialog(owner.listener.view).dismiss();
			e.printStackTrace();
			ActionLauncher.showMessage(WeShopOrderCartView.getActivity(owner.listener.view), WeShopOrderCartView.getActivity(owner.listener.view).getString(R.string.load_failed), null);
		}
	}
}

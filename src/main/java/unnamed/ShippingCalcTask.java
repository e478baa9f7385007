/*
 * Asks the server for the cart's shipping fees for the receiver's city and the page's receiver ID,
 * then posts a ShippingResultRunnable with the parsed answer to the page's UI handler.
 * AddressResultListener starts it on its own thread after storing the receiver ID this task reads
 * back. On an exception only the stack trace is printed, so the shown fees stay as before.
 */
package unnamed;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.view.WeShopOrderCartView;

final class ShippingCalcTask implements Runnable
{
	/** 父事件处理器 */
	final AddressResultListener owner;
	
	/** 当前收货地址 */
	private ReceiverInfo receiver;
	
	/**
	 * 构造方法。
	 * @param owner 父事件处理器
	 * @param receiver 收货地址
	 */
	ShippingCalcTask(AddressResultListener owner, ReceiverInfo receiver)
	{
		this.owner = owner;
		this.receiver = receiver;
	}

	// 以下是成员方法
	
	@Override
	public void run()
	{
		try
		{
			// 重新计算邮费信息
			BaseActivity activity = WeShopOrderCartView.getActivity(owner.view);
			String cartId = WeShopOrderCartView.getCartId(owner.view);
			int cityId = receiver.cityId;
			long addressId = WeShopOrderCartView.getReceiverId(owner.view);

			final String WEBURL = AppConfig.getServerUrl(activity, "");
			StringBuilder sbShip = new StringBuilder(WEBURL).append("/weshop/order/WsOrderCartYunfeiCalculator.").append(AppConfig.pageExtension).append("?");
			// 计算邮费的相关报文参数
			sbShip.append("&cartId=").append(cartId);
			sbShip.append("&cityId=").append(cityId);//收货地址中的城市ID
			sbShip.append("&receiverId=").append(addressId);//收货地址中的ID
			sbShip.append(AppConfig.getCommonParams(activity));
			String paramShip = sbShip.toString();
			final ShippingResponse price = new ShippingResponse(HttpClient.request(activity, paramShip, 0, true, false));
			// 采用UI线程更新视图元素
			WeShopOrderCartView.getUiHandler(owner.view).post(new ShippingResultRunnable(this, price));	
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}			
	}
}

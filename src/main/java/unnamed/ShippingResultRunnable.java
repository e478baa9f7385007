/*
 * Applies a shipping answer on the cart page. On success it writes each seller's shipping label
 * and text into the first item of that seller's group, replaces the page's shipping total with the
 * sum of the answered fees, and redraws the total price. On failure it shows the status message.
 */
package unnamed;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopOrderCartView;

final class ShippingResultRunnable implements Runnable
{
	/** 父运费计算器 */
	private ShippingCalcTask owner;

	/** 计算邮费响应结果 */
	private ShippingResponse response;
	
	/**
	 * 构造方法
	 * @param owner 运费计算任务
	 * @param response 计算结果响应
	 */
	ShippingResultRunnable(ShippingCalcTask owner, ShippingResponse response)
	{
		this.owner = owner;
		this.response = response;
	}
	
	@Override
	public void run()
	{
		if (response.status.success)
		{
			for (int i = 0; i < owner.owner.view.groupItems.size(); i++)
			{
				CartItemInfo item = owner.owner.view.groupItems.get(i).get(0);
				for (int j = 0; j < response.items.size(); j++)
				{
					// 获取商品所属快递的计算相关参数 (a group's CartItemInfo holds its seller's ID in quantity)
					if (item.quantity == response.items.get(j).sellerId)
					{
						// States -1 and 0 show the shipping label beside the server's text; state
						// 1 shows the text beside the formatted fee; other states leave the item
						// unchanged.
						switch (response.items.get(j).price.state)
						{
							case -1 :
							case 0 :
								item.name = WeShopOrderCartView.getActivity(owner.owner.view).getResources().getString(R.string.order_shipping_label);
								item.displayName = response.items.get(j).price.text;
								break;
							case 1 :
								item.name = response.items.get(j).price.text;
								item.displayName = response.items.get(j).price.fee.format();
								break;
						}
					}
				}
			}
			WeShopOrderCartView.getAdapter(owner.owner.view).notifyDataSetChanged();
			
			// 更新邮费价格: the fees of this answer replace those of the last one
			WeShopOrderCartView.addShippingFee(owner.owner.view, -WeShopOrderCartView.getShippingFee(owner.owner.view));
			for (int j = 0; j < response.items.size(); j++)
			{
				// 获取商品所属快递的计算相关参数
				ShippingPrice price = response.items.get(j).price;
				if (price.state > 0 && price.fee != null && price.fee.value != null && !price.fee.value.equals(""))
				{
					WeShopOrderCartView.addShippingFee(owner.owner.view, Double.parseDouble(price.fee.value));
				}
			}
			
			// 刷新总价格信息
			WeShopOrderCartView.getTotalView(owner.owner.view).setText(WeShopOrderCartView.getPricePrefix(owner.owner.view) + String.format("%.2f",WeShopOrderCartView.getGoodsTotal(owner.owner.view) - WeShopOrderCartView.getDiscount(owner.owner.view) + WeShopOrderCartView.getShippingFee(owner.owner.view)));
		}
		else {
			// 显示接口的响应错误
			WeShopOrderCartView.showMessage(owner.owner.view, WeShopOrderCartView.getActivity(owner.owner.view), response.status.message);
		}
	}
}

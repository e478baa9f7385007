/*
 * Applies a loaded page of orders on the order page. It hides the loading view, appends the
 * result's orders to the page's list, then either points the existing adapter at that list and
 * notifies it (page above 1) or sets a new adapter on the list view. The loading flag is cleared
 * on every run, including an empty result that leaves the list unchanged.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopMyOrderView;

/**
 * 订单列表更新界面元素。
 */
public final class OrderListUpdater implements Runnable
{
	/** 界面对象 */
	private WeShopMyOrderView view;
	
	/**
	 * 构造方法。
	 * @param view 需要更新数据的界面
	 */
	public OrderListUpdater(WeShopMyOrderView view)
	{
		this.view = view;
	}
	
	// 以下是成员方法
	
	@Override
	public void run()
	{
		WeShopMyOrderView.getLoadingView(view).setVisibility(View.GONE);
		if (WeShopMyOrderView.getOrderResult(view).orders.size() > 0)
		{
			// 成功读取到订单数据
			for (OrderEntry order : WeShopMyOrderView.getOrderResult(view).orders)
			{
				WeShopMyOrderView.getOrders(view).add(order);
			}
			if (WeShopMyOrderView.getPage(view) > 1)
			{
				WeShopMyOrderView.getAdapter(view).items = WeShopMyOrderView.getOrders(view);
				WeShopMyOrderView.getAdapter(view).notifyDataSetChanged();
			}
			else
			{
				// 初始化加载一屏订单数据
				WeShopMyOrderView.setAdapter(view, new OrderListAdapter(view, WeShopMyOrderView.getActivity(view), WeShopMyOrderView.getAdapterConfig(view), WeShopMyOrderView.getOrders(view)));
				WeShopMyOrderView.getListView(view).setAdapter(WeShopMyOrderView.getAdapter(view));
			}
		}
		// 修改数据加载标识
		WeShopMyOrderView.setLoading(view, false);
	}
}

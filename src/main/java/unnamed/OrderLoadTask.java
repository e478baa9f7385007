package unnamed;

import cn.ralrotra.client3483468.view.WeShopMyOrderView;

/**
 * 加载订单数据任务。
 */
public final class OrderLoadTask implements Runnable
{
	/** 订单列表页面 */
	final WeShopMyOrderView view;

	/**
	 * 构造方法。
	 * @param view 订单列表页面
	 */
	public OrderLoadTask(WeShopMyOrderView view)
	{
		this.view = view;
	}

	// 以下是成员方法
	
	@Override
	public void run()
	{
		// 接口加载数据过程中
		WeShopMyOrderView.setLoading(view, true);
		// Requests the view's current page with 20 orders per page, using the current action's
		// parameters.
		try
		{
			// 获取加载数据
			WeShopMyOrderView.setOrderResult(view, ApiClient.getOrderList(WeShopMyOrderView.getActivity(view),
					WeShopMyOrderView.getActivity(view).currentAction.actionParam, WeShopMyOrderView.PAGE_SIZE,
					WeShopMyOrderView.getPage(view)));
			// 判断接口返回是否有误
			if (!WeShopMyOrderView.getOrderResult(view).status.success)
			{
				// A non-success status ends the load and is shown on the UI thread through the view's handler.
				WeShopMyOrderView.setLoading(view, false);
				WeShopMyOrderView.getUiHandler(view).post(new OrderLoadFailRunnable(this));
			}
			else
			{
				// 成功之后更新数据
				WeShopMyOrderView.showOrders(view);
			}
		}
		catch (Exception e)
		{
			// On exception the loading flag is cleared before the error is posted, so another load
			// can start.
			e.printStackTrace();
			// 结束接口加载数据过程
			WeShopMyOrderView.setLoading(view, false);
			WeShopMyOrderView.getUiHandler(view).post(new OrderLoadErrorRunnable(this, e));
		}
	}
}

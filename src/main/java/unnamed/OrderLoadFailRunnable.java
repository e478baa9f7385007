/*
 * Shows the failure message of the order page's current result; it reads the result when run, not
 * when OrderLoadTask posts it.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopMyOrderView;

/**
 * 显示订单接口返回的错误信息。
 */
final class OrderLoadFailRunnable implements Runnable
{
	/** 加载数据任务 */
	private OrderLoadTask task;
	
	/**
	 * 构造方法。
	 * @param task 数据加载任务
	 */
	OrderLoadFailRunnable(OrderLoadTask task)
	{
		this.task = task;
	}
	
	// 以下是成员方法
	
	@Override
	public void run()
	{
		// 错误提示，作用就是弹出框的文本显示
		WeShopMyOrderView.showMessage(task.view, WeShopMyOrderView.getActivity(task.view), WeShopMyOrderView.getOrderResult(task.view).status.message);
	}
}

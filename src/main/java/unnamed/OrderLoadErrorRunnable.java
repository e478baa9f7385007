package unnamed;

import cn.ralrotra.client3483468.view.WeShopMyOrderView;

/**
 * 订单数据加载失败。
 */
final class OrderLoadErrorRunnable implements Runnable
{
	/** 加载数据任务 */
	private OrderLoadTask task;
	
	/** 捕获的错误 */
	private Exception error;
	
	/**
	 * 构造方法。
	 * @param orderLoadTask 数据加载任务
	 * @param error 捕获的错误
	 */
	OrderLoadErrorRunnable(OrderLoadTask orderLoadTask, Exception error)
	{
		// Posted after the load threw. run shows the exception's message, which may be null.
		this.task = orderLoadTask;
		this.error = error;
	}

	// 以下是成员方法
	
	@Override
	public void run()
	{
		// 界面中显示错误信息
		WeShopMyOrderView.showMessage(task.view, WeShopMyOrderView.getActivity(task.view), error.getMessage());
	}
}

/*
 * Shows the status message of a failed order submission on the cart page; CartSubmitTask posts it
 * through the page's UI handler so the message appears on that thread.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopOrderCartView;

/**
 * 采购单提交错误处理。
 */
final class CartSubmitErrorRunnable implements Runnable
{
	private CartSubmitTask submitTask;
	private SubmitResult2 result;

	CartSubmitErrorRunnable(CartSubmitTask submitTask, SubmitResult2 result)
	{
		this.submitTask = submitTask;
		this.result = result;
	}

	@Override
	public void run()
	{
		WeShopOrderCartView.showMessage(submitTask.owner.listener.view, WeShopOrderCartView.getActivity(submitTask.owner.listener.view), result.status.message);
	}
}

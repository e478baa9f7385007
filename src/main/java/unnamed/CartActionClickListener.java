/*
 * Launches the action held in the cart page's cart info through ActionLauncher whenever the bound
 * view is clicked, passing no extra argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopOrderCartView;

/**
 * 购物车动作激活事件监听器。
 */
public final class CartActionClickListener implements View.OnClickListener
{
	/** 购物车界面 */
	private WeShopOrderCartView view;
	
	/**
	 * 构造方法。
	 * @param view 购物车界面
	 */
	public CartActionClickListener(WeShopOrderCartView view)
	{
		this.view = view;
	}

	// 以下是成员方法
	
	@Override
	public void onClick(View v)
	{
		// 根据动作参数执行相应操作
		ActionLauncher.launch(WeShopOrderCartView.getActivity(view), WeShopOrderCartView.getCartInfo(view).action, null);
	}
}

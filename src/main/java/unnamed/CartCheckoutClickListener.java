/*
 * Starts checkout only when the cart already has a receiver: it shows the loading dialog and posts
 * a CartCheckoutPoster built with this listener to the page's UI handler; otherwise it shows a
 * message and nothing is submitted.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopOrderCartView;

/**
 * 商品提交事件
 */
public final class CartCheckoutClickListener implements View.OnClickListener
{
	/** 购物车界面 */
	final WeShopOrderCartView view;

	/**
	 * 构造方法。
	 * @param view 购物车界面
	 */
	public CartCheckoutClickListener(WeShopOrderCartView view)
	{
		this.view = view;
	}

	// 以下是成员方法
	
	@Override
	public void onClick(View v)
	{
		if (WeShopOrderCartView.getCartInfo(view).receiver != null)
		{
			WeShopOrderCartView.getLoadingDialog(view).show();
			// 提交订单并且根据接口执行刷新
			WeShopOrderCartView.getUiHandler(view).post(new CartCheckoutPoster(this));
		}
		else {
			// 弹出提示消息
			WeShopOrderCartView.showMessage(view, WeShopOrderCartView.getActivity(view), "\u8bf7\u586b\u5199\u6536\u8d27\u5730\u5740\uff01");
		}
	}
}

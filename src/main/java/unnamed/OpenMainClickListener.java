/*
 * Returns to the main activity. With CLEAR_TOP and SINGLE_TOP, a main instance already in the task
 * has the activities above it finished and receives the intent instead of being recreated.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.main;
import cn.ralrotra.client3483468.view.WeShopMyOrderView;

/**
 * 订单页面打开主界面。
 */
public final class OpenMainClickListener implements View.OnClickListener
{
	/** 订单页面 */
	private WeShopMyOrderView view;
	
	/**
	 * 构造方法。
	 * @param view 订单页面
	 */
	public OpenMainClickListener(WeShopMyOrderView view)
	{
		this.view = view;
	}

	// 以下是成员方法
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(WeShopMyOrderView.getActivity(view), main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		WeShopMyOrderView.getActivity(view).startActivity(intent);
	}
}

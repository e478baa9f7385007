/*
 * Opens the address page when the cart asks for an address. With no receiver yet it opens an empty
 * add form (action type 211, marked as first); otherwise a ReceiverInfoTask thread fetches the
 * default address and opens the page with it. Both paths use the request code that
 * AddressResultListener checks.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.view.WeShopOrderCartView;

/**
 * 选择或直接加载默认地址。
 */
public final class AddressSelectClickListener implements View.OnClickListener
{
	/** 购物车界面 */
	final WeShopOrderCartView view;

	/**
	 * 构造方法。
	 * @param view 购物车页面
	 */
	public AddressSelectClickListener(WeShopOrderCartView view)
	{
		this.view = view;
	}

	// 以下是成员方法
	
	@Override
	public void onClick(View v)
	{
		// 判断是否新增地址信息
		WeShopOrderCartView.getLoadingDialog(view).show();
		// The loading dialog shown above is dismissed here on this branch and by ReceiverInfoTask
		// on the other.
		if (!WeShopOrderCartView.getCartInfo(view).hasReceiver)
		{
			// 打开新增地址页面
			Intent intent = new Intent(WeShopOrderCartView.getActivity(view), BaseActivity.class);
			intent.putExtra("IsModify", false);
			// 指示第一个新增地址
			intent.putExtra("IsFirst", true);
			// 弹出地址管理界面
			ActionItem item = new ActionItem();
			item.actionType = 211;
			intent.putExtra("ActionItem", item);
			WeShopOrderCartView.getActivity(view).startActivityForResult(intent, ActionLauncher.REQUEST_CODE);
			WeShopOrderCartView.getLoadingDialog(view).dismiss();
		}
		else
		{
			// 加载默认地址数据
			Thread task = new Thread(new ReceiverInfoTask(this));
			task.start();
		}
	}
}

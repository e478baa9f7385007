/*
 * Fetches the default receiver address and opens the address page with it (action type 210) for a
 * result under the request code AddressResultListener checks. The loading dialog shown by
 * AddressSelectClickListener is dismissed on both paths. On an exception nothing is opened and
 * only the stack trace is printed.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.view.WeShopOrderCartView;

/**
 * 加载默认收货地址后台任务。
 */
final class ReceiverInfoTask implements Runnable
{
	/** 地址选择按钮点击监听器 */
	private AddressSelectClickListener owner;

	/**
	 * 构造方法。
	 * @param owner 地址选择按钮点击监听器
	 */
	ReceiverInfoTask(AddressSelectClickListener owner)
	{
		this.owner = owner;
	}

	// 以下是成员方法
	
	@Override
	public void run()
	{
		try
		{
			// 返回默认地址
			ReceiverAddress address = ApiClient.getDefaultReceiver(WeShopOrderCartView.getActivity(owner.view));
			// 打开收货地址管理界面初始化默认地址
			Intent intent = new Intent(WeShopOrderCartView.getActivity(owner.view), BaseActivity.class);
			// 弹出地址管理界面
			ActionItem item = new ActionItem();
			item.actionType = 210;
			intent.putExtra("ReceiverInfo", address);
			intent.putExtra("ActionItem", item);
			WeShopOrderCartView.getActivity(owner.view).startActivityForResult(intent, ActionLauncher.REQUEST_CODE);
			WeShopOrderCartView.getLoadingDialog(owner.view).dismiss();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			WeShopOrderCartView.getLoadingDialog(owner.view).dismiss();
		}
	}
}

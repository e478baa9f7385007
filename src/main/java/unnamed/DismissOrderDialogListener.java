/*
 * Closes the dialog it is attached to for whichever button is pressed; the order page passed to
 * the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3483468.view.WeShopMyOrderView;

/**
 * 关闭弹出框事件监听。
 */
public final class DismissOrderDialogListener implements DialogInterface.OnClickListener
{
	/**
	 * 构造方法。
	 * @param view 订单页面
	 */
	public DismissOrderDialogListener(WeShopMyOrderView view)
	{
	}
	
	// 以下是成员方法
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}

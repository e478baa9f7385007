/*
 * Closes the dialog it is attached to for whichever button is pressed; the cart page passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3483468.view.WeShopOrderCartView;

/**
 * 关闭弹出框事件监听。
 */
public final class DismissCartDialogListener implements DialogInterface.OnClickListener
{
	/**
	 * 构造方法。
	 * @param view 购物车页面
	 */
	public DismissCartDialogListener(WeShopOrderCartView view)
	{
	}
	
	// 以下是成员方法
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}

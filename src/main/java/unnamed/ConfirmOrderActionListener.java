/*
 * Runs when the confirm dialog is answered. It adds the item ID and order ID of the first goods
 * item to the second action's parameters, and the seller UID to the first action's, each only
 * where missing. It then marks the second action as confirmed and launches it. The indexOf checks
 * keep repeated confirms from adding a parameter twice: "a=1" becomes "a=1&itemid=55&OID=901"
 * once.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3483468.view.WeShopMyOrderView;

/**
 * 订单状态更新事件监听器。
 */
final class ConfirmOrderActionListener implements DialogInterface.OnClickListener
{
	/** 父事件处理器 */
	private SecondOrderActionClickListener owner;
	
	/**
	 * 构造方法。
	 * @param owner 父事件处理器对象
	 */
	ConfirmOrderActionListener(SecondOrderActionClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// 补全动作参数
		if (owner.order.actions.get(1).actionParam.indexOf("itemid") < 0)
			owner.order.actions.get(1).actionParam = owner.order.actions.get(1).actionParam + "&itemid=" + owner.order.goods.get(0).itemId;
		if (owner.order.actions.get(1).actionParam.indexOf("OID") < 0)
			owner.order.actions.get(1).actionParam = owner.order.actions.get(1).actionParam + "&OID=" + owner.order.goods.get(0).orderId;
		if (owner.order.actions.get(0).actionParam.indexOf("toUID") < 0)
			owner.order.actions.get(0).actionParam = owner.order.actions.get(0).actionParam + "&toUID=" + owner.order.sellerUid;
					
		owner.order.actions.get(1).confirmed = true;
		// 执行第二个动作
		ActionLauncher.launch(owner.adapter.activity, owner.order.actions.get(1), WeShopMyOrderView.getInnerItem(owner.adapter.view), null, null);
	}
}

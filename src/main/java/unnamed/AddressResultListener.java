/*
 * Handles the address page's result for the cart page. When the request code and a save-or-select
 * result code match and a ReceiverInfo comes back, it fills the receiver and address texts and
 * stores the receiver on the page and in its cart info. It starts a ShippingCalcTask thread only
 * when the receiver ID differs from the last one used for shipping. The receiver ID is set on the
 * page before that thread starts because ShippingCalcTask reads it back from the page for its
 * request.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopOrderCartView;

/**
 * 收货地址管理返回结果。
 */
public final class AddressResultListener implements ActivityResultListener
{
	/** 购物车界面 */
	final WeShopOrderCartView view;

	/** 购物车界面 */
	public AddressResultListener(WeShopOrderCartView view)
	{
		this.view = view;
	}

	// 以下是成员方法
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// 处理返回的地址
		if (requestCode == ActionLauncher.REQUEST_CODE)
		{
			// 判断保存或选择地址成功
			if (resultCode == 10002 || resultCode == 10003)
			{
				ReceiverInfo receiver = (ReceiverInfo)data.getSerializableExtra("ReceiverInfo");
				if (receiver != null)
				{
					WeShopOrderCartView.getReceiverView(this.view).setVisibility(View.VISIBLE);
					WeShopOrderCartView.getAddressView(this.view).setVisibility(View.VISIBLE);
					WeShopOrderCartView.getEmptyAddressView(this.view).setVisibility(View.GONE);
					// 计算文本内容
					String receiverLine = WeShopOrderCartView.getActivity(this.view).getResources().getString(R.string.order_receiver_prefix);
					// The mobile number wins over the phone number; when both are empty the
					// receiver text is not set and keeps what it showed before.
					if (!receiver.mobileNumber.equals(""))
					{
						// 优先显示手机号码
						receiverLine += " " + receiver.receiverName + "  " + receiver.mobileNumber;
						WeShopOrderCartView.getReceiverView(this.view).setText(receiverLine);
					}
					else
					{
						if (!receiver.phoneNumber.equals(""))
						{
							// 设置电话信息
							receiverLine += " " + receiver.receiverName + "  " + receiver.phoneNumber;
							WeShopOrderCartView.getReceiverView(this.view).setText(receiverLine);
						}
					}
					WeShopOrderCartView.getAddressView(this.view).setText(receiver.address);
					WeShopOrderCartView.setReceiverId(this.view, receiver.id);
					// The cart now has a receiver: checkout takes it, the next pick opens the list.
					WeShopOrderCartView.getCartInfo(this.view).receiver = receiver;
					WeShopOrderCartView.getCartInfo(this.view).hasReceiver = true;
					
					// 使用新的地址计算邮费信息
					if (WeShopOrderCartView.getLastReceiverId(this.view) != receiver.id)
					{
						// 记录当前地址ID
						WeShopOrderCartView.setLastReceiverId(this.view, receiver.id);
						// 重新计算邮费
						Thread calcTask = new Thread(new ShippingCalcTask(this, receiver));
						calcTask.start();
					}
				}
			}
		}
	}
}

/*
 * Wires the address-management screen: the add button gets a click listener that opens the
 * new-receiver screen, and the list view gets a fresh ReceiverAddressAdapter.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopReceiverAddressMgtView;

/**
 * 初始化收货人地址管理
 * 
 */
public final class ReceiverMgtInitTask implements Runnable {
	
	/**
	 * Package-visible so the add-button listener can reach the view through its owner.
	 */
	final WeShopReceiverAddressMgtView mgtView;
	
	public ReceiverMgtInitTask(WeShopReceiverAddressMgtView view) {
		this.mgtView = view;
	}
	
	@Override
	public final void run() {
    	//添加收货人按钮单击事件
		WeShopReceiverAddressMgtView.getAddButton(mgtView).setOnClickListener(new ReceiverMgtAddClickListener(this));
		//创建收货人列表适配器
		ReceiverAddressAdapter adapter = new ReceiverAddressAdapter(mgtView, WeShopReceiverAddressMgtView.getActivity(mgtView));
        //设置收货人列表适配器
		WeShopReceiverAddressMgtView.getListView(mgtView).setAdapter(adapter);
	}

}

/*
 * Opens the new-receiver screen from the address-management add button. It launches BaseActivity
 * for a result with ActionLauncher.REQUEST_CODE, the code that ReceiverMgtResultListener checks
 * before reloading the list on result 10003.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.view.WeShopReceiverAddressMgtView;

final class ReceiverMgtAddClickListener implements View.OnClickListener {
	
	private ReceiverMgtInitTask owner;
	
	ReceiverMgtAddClickListener(ReceiverMgtInitTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		//显示进度对话框
		WeShopReceiverAddressMgtView.getProgressDialog(owner.mgtView).show();
		//创建启动新建收货人活动的intent对象
		Intent intent = new Intent(WeShopReceiverAddressMgtView.getActivity(owner.mgtView), BaseActivity.class);
		//创建ActionItem对象
        ActionItem action = new ActionItem();
		//设置action的类型参数
		action.actionType = 211;
        //设置intent对象的参数
        intent.putExtra("IsModify", false);
		// The launched activity receives IsModify and IsFirst as false and an ActionItem whose
		// actionType is 211.
		intent.putExtra("IsFirst", false);
		intent.putExtra("ActionItem", action);
		//启动编辑收货人地址活动
		WeShopReceiverAddressMgtView.getActivity(owner.mgtView).startActivityForResult(intent,
				ActionLauncher.REQUEST_CODE);
		//取消进度对话框
		WeShopReceiverAddressMgtView.getProgressDialog(owner.mgtView).dismiss();
	}
	
}

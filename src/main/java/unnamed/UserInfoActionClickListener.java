/*
 * Launches the action type given at construction. The type is stored on WeShopUserInfoView first,
 * so when the action returns, UserInfoActivityResultListener can use it to decide whether to
 * reload the order counts or the user info.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopUserInfoView;

/**
 * 点击事件
 *
 */
public final class UserInfoActionClickListener implements View.OnClickListener {

	private WeShopUserInfoView userInfoView;
	
	private int actionType;
	
	public UserInfoActionClickListener(WeShopUserInfoView userInfoView, int actionType){
		this.userInfoView = userInfoView;
		this.actionType = actionType;
	}

	@Override
	public final void onClick(View view) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = actionType;
		WeShopUserInfoView.setActionType(userInfoView, actionType);
		ActionLauncher.launch(
				WeShopUserInfoView.getActivity(userInfoView), actionItem, null);
	}
}

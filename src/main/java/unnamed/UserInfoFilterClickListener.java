/*
 * Opens the order list through ActionTask with action 232 and parameter FilterType=6. Storing 232
 * on the view first makes UserInfoActivityResultListener reload the order counts when that screen
 * returns.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopUserInfoView;

/**
 * 点击事件
 *
 */
public final class UserInfoFilterClickListener implements View.OnClickListener {

	private WeShopUserInfoView userInfoView;
	
	public UserInfoFilterClickListener(WeShopUserInfoView view) {
		this.userInfoView = view;
	}

	@Override
	public final void onClick(View view) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 232;
		WeShopUserInfoView.setActionType(userInfoView, 232);
		actionItem.actionParam = "FilterType=6";
		new ActionTask(WeShopUserInfoView.getActivity(userInfoView), actionItem, 1, null, null, null)
				.execute();
	}

}

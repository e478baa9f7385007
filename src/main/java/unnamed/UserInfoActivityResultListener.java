/*
 * Reacts to results for ActionLauncher.REQUEST_CODE on the user info screen, using the last action
 * type stored by the click listeners. The three checks are separate, so a screen that is finishing
 * can still start a reload.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3483468.view.WeShopUserInfoView;

/**
 * 处理界面返回的结果
 *
 */
public final class UserInfoActivityResultListener implements ActivityResultListener {

	final WeShopUserInfoView userInfoView;

	public UserInfoActivityResultListener(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == ActionLauncher.REQUEST_CODE) {
			if (resultCode == 10099 && data != null
					&& data.getBooleanExtra("isFromUserInfo", false)) {
				WeShopUserInfoView.getActivity(this.userInfoView).finish();
			}
			// 232 is the type that UserInfoFilterClickListener stores; 200009 refetches the user
			// info on a worker thread.
			if (WeShopUserInfoView.getActionType(this.userInfoView) == 232) {
				WeShopUserInfoView.reloadOrderCounts(this.userInfoView);
			}
			// 刷新数据
			if (WeShopUserInfoView.getActionType(this.userInfoView) == 200009) {
				new Thread(new UserInfoFetchTask(this)).start();
			}
		}
	}

}

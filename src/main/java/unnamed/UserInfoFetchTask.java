/*
 * Reloads user info on the worker thread started by UserInfoActivityResultListener. On a
 * successful status it posts UserInfoUpdateTask through the view's handler. A failed status or an
 * exception leaves the screen as it was, and the exception is printed.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3483468.view.WeShopUserInfoView;

/**
 * 获取用户数据
 *
 */
public final class UserInfoFetchTask implements Runnable {

	final UserInfoActivityResultListener listener;
	
	public UserInfoFetchTask(UserInfoActivityResultListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			UserInfoResult userInfoResult = ApiClient
					.getUserInfo((Context) WeShopUserInfoView.getActivity(listener.userInfoView));
			if (userInfoResult.status.success) {
				WeShopUserInfoView.getHandler(listener.userInfoView).post(new UserInfoUpdateTask(this, userInfoResult));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

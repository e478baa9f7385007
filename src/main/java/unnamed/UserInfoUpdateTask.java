/*
 * Runs from UserInfoFetchTask's handler post. The fetched shop info is stored on the view first
 * and then read back. The shop layout is shown through showShop only when the info and its shop
 * are both non-null, and is hidden otherwise, so a missing shop hides one shown before.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopUserInfoView;

/**
 * 更新用户信息,于界面
 *
 */
final class UserInfoUpdateTask implements Runnable{
		
		private UserInfoFetchTask task;
		
		private UserInfoResult result;
		
		UserInfoUpdateTask(UserInfoFetchTask task, UserInfoResult result) {
			this.task = task;
			this.result = result;
		}

		@Override
		public final void run() {
			WeShopUserInfoView.setShopInfo(task.listener.userInfoView, result.shopInfo);
			if ((WeShopUserInfoView.getShopInfo(task.listener.userInfoView) != null) && (WeShopUserInfoView.getShopInfo(task.listener.userInfoView).shop != null)) {
				WeShopUserInfoView.getShopLayout(task.listener.userInfoView).setVisibility(View.VISIBLE);
				task.listener.userInfoView.showShop(
						WeShopUserInfoView.getShopInfo(task.listener.userInfoView).shop,
								WeShopUserInfoView.getShopInfo(task.listener.userInfoView).shop.detail);
			}
			else {
				WeShopUserInfoView.getShopLayout(task.listener.userInfoView).setVisibility(View.GONE);
			}
		}
	}

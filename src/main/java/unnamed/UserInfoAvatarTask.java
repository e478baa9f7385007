/*
 * Loads the user's avatar into the avatar view through the activity's image loader. The image URL,
 * width and height all use dip2px(activity, 70), so a square image is requested. The view's user
 * info must already be set.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopUserInfoView;

/**
 * 头像加载
 * 线程
 */
public final class UserInfoAvatarTask implements Runnable {

	private WeShopUserInfoView userInfoView;

	public UserInfoAvatarTask(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	@Override
	public final void run() {
		WeShopUserInfoView.getActivity(userInfoView).imageLoader
				.loadImage(WeShopUserInfoView.getActivity(userInfoView),
						ApiClient.getImageUrl(
								WeShopUserInfoView.getActivity(userInfoView),
								WeShopUserInfoView.getUserInfo(userInfoView).avatarUrl, DisplayUtil.dip2px(WeShopUserInfoView.getActivity(userInfoView), 70.0F)),
								WeShopUserInfoView.getAvatarView(userInfoView), DisplayUtil.dip2px(
								WeShopUserInfoView.getActivity(userInfoView), 70.0F), DisplayUtil.dip2px(WeShopUserInfoView.getActivity(userInfoView),
								70.0F), null, 0);
	}
}

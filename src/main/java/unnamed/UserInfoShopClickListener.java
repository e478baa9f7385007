package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopUserInfoView;

public final class UserInfoShopClickListener implements View.OnClickListener{

	private WeShopUserInfoView userInfoView;

	private PageItem entry;
	
	public UserInfoShopClickListener(WeShopUserInfoView userInfoView, PageItem entry) {
		this.userInfoView = userInfoView;
		this.entry = entry;
	}
	
	@Override
	public final void onClick(View view) {
		// Launches the action of the first link of the entry's link group. That list must hold at
		// least one PersonalCenterItem.
		ActionLauncher.launch(WeShopUserInfoView.getActivity(userInfoView),
				entry.linkGroup.links.get(0).actionItem, null);
	}

}

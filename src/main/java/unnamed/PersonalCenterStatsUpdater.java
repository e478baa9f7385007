/*
 * Shows the stored follow statistics on the UI thread. When followed is true, the text gets the
 * followed label and the icon starts the follow animation; otherwise the text reads the follow
 * label plus "TA". In both cases the count line is set to the follower-count label, a space and
 * the number.
 */
package unnamed;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

final class PersonalCenterStatsUpdater implements Runnable {

	private PersonalCenterStatsLoader owner;
	
	PersonalCenterStatsUpdater(PersonalCenterStatsLoader owner) {
		this.owner = owner;
	}

	/**
	 * Reaches the view as owner.owner.view, through the loader and its result listener, because it
	 * keeps no view of its own.
	 */
	@Override
	public final void run() {
		// 是否关注为真
		if(WeShopPersonalCenterView.getStats(owner.owner.view).followed==true){
			// 设置关注文字显示
			WeShopPersonalCenterView.getFollowTextView(owner.owner.view).setText(
					WeShopPersonalCenterView.getActivity(owner.owner.view).getResources().getString(R.string.followed));
			// 开启关注动画
			WeShopPersonalCenterView.getFollowIconView(owner.owner.view).startAnimation(WeShopPersonalCenterView.getFollowAnimation(owner.owner.view));
		}else{
			// 设置关注文字显示
			WeShopPersonalCenterView.getFollowTextView(owner.owner.view).setText(
					WeShopPersonalCenterView.getActivity(owner.owner.view).getResources().getString(R.string.follow)+"TA");
		}
		// 设置数字显示
		WeShopPersonalCenterView.getCountTextView(owner.owner.view).setText(
				WeShopPersonalCenterView.getActivity(owner.owner.view).getResources().getString(R.string.follower_count)+
				" "+WeShopPersonalCenterView.getStats(owner.owner.view).followerCount);
	}

}

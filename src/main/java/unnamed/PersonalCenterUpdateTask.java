/*
 * Delegates to WeShopPersonalCenterView.loadSubViewData for the view it was built with, on
 * whatever thread runs it.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

/**
 * 	刷新个人中心后台任务
 * 
 *	更新个人中心数据
 *
 *
 */
public final class PersonalCenterUpdateTask implements Runnable {
	
	private WeShopPersonalCenterView view = null;
	
	/**
	 * 构造方法
	 * @param view 个人中心界面
	 */
	public PersonalCenterUpdateTask(WeShopPersonalCenterView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// 加载子界面数据
		WeShopPersonalCenterView.loadSubViewData(this.view);
	}
}

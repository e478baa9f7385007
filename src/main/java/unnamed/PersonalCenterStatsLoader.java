/*
 * Refetches page 1 of the plain action (20 items, no kid parameter) on a worker thread only to
 * refresh the follow statistics, then posts the updater to the UI thread.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

final class PersonalCenterStatsLoader implements Runnable {

	final PersonalCenterResultListener owner;
	
	PersonalCenterStatsLoader(PersonalCenterResultListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// The stats are stored before the post so the updater reads the new values; a failed
		// status or an exception posts nothing and leaves the old stats shown.
		try{
			// 调用服务器的API重新获取第一页数据
			final HomePageResponse result = ApiClient.getHomePage(WeShopPersonalCenterView.getActivity(owner.view), WeShopPersonalCenterView.getAction(owner.view).actionParam, 1, 20);
			// 判断是否请求成功
			if(result.status.success==true){
				// 保存个人中心统计信息
				WeShopPersonalCenterView.setStats(owner.view, result.stats);
				// 创建异步执行更新UI线程的任务
				WeShopPersonalCenterView.getUiHandler(owner.view).post(new PersonalCenterStatsUpdater(this));
			}
		}catch(Exception e){
			// 打印堆栈跟踪错误
			e.printStackTrace();
		}
	}

}

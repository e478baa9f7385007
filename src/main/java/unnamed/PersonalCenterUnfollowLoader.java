/*
 * Sends the request named by the stats action through ApiClient.getDetail, so the stats must be
 * loaded first. On success it posts a PersonalCenterRefresh, carrying this loader and the answer,
 * to the view's UI handler. Unlike the follow loader, it hands the answer on instead of loading
 * the stats again.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

public final class PersonalCenterUnfollowLoader implements Runnable {

	final WeShopPersonalCenterView view;
	
	public PersonalCenterUnfollowLoader(WeShopPersonalCenterView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		// Needs stats loaded first, since the request URL comes from stats.action. A failed status
		// posts nothing; exceptions are only printed.
		try{
			// 调用服务器API重新获取详细信息
			final DetailResponse result = ApiClient.getDetail(WeShopPersonalCenterView.getActivity(view),
					WeShopPersonalCenterView.getStats(view).action.actionParam);
			// 判断请求是否成功
			if(result.status.success==true){
				// 创建刷新个人中心卡片任务并执行
				WeShopPersonalCenterView.getUiHandler(view).post(new PersonalCenterRefresh(this, result));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}

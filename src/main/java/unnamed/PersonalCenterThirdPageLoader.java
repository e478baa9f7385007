/*
 * Loads the third list's current page on a worker thread, storing the page totals and the
 * last-page state here so the posted updater is left with only the list and visibility work.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

public final class PersonalCenterThirdPageLoader implements
		Runnable {
	
	final WeShopPersonalCenterView view;
	
	public PersonalCenterThirdPageLoader(WeShopPersonalCenterView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// Fetches 20 entries per page with kid=2 appended. An unsuccessful status or an
		// exception posts the failure task.
		try{
			//设置API请求参数
			final String path = WeShopPersonalCenterView.getAction(view).actionParam+"&kid=2";
			//调用服务器的API获取数据
			final HomePageResponse result = ApiClient.getHomePage(WeShopPersonalCenterView.getActivity(view), path, WeShopPersonalCenterView.getThirdPageIndex(view), 20);
			//判断API请求是否成功
			if(result.status.success==true){
				//保存分页信息记录总数
				WeShopPersonalCenterView.setThirdRecordCount(view, result.pageInfo.recordCount);
				//保存分页信息总页数
				WeShopPersonalCenterView.setThirdPageCount(view, result.pageInfo.pageCount);
				// Unlike the other loaders, this check runs on the worker thread before the post,
				// and the updater does not repeat it. Index 2 with pageCount 2 marks the last
				// page; index 1 with pageCount 3 does not.
				if(WeShopPersonalCenterView.getThirdPageIndex(view) == WeShopPersonalCenterView.getThirdPageCount(view)){
					//标记已到最后一页
					WeShopPersonalCenterView.getListView(view).isLastPage = true;
				}else{
					//标记还有下一页
					WeShopPersonalCenterView.getListView(view).isLastPage = false;
				}
				//创建刷新个人中心数据的任务
				WeShopPersonalCenterView.getUiHandler(view).post(new PersonalCenterThirdPageUpdater(this, result));
			}else{
				//请求失败也关闭进度对话框
				WeShopPersonalCenterView.getUiHandler(view).post(new PersonalCenterThirdPageFailure(this));
			}
		}catch(Exception e){
			//如果出现异常则关闭进度对话框
			WeShopPersonalCenterView.getUiHandler(view).post(new PersonalCenterThirdPageFailure(this));
			//打印堆栈跟踪错误
			e.printStackTrace();
		}
	}
}

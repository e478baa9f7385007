package unnamed;

import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

public final class PersonalCenterListLoader implements Runnable {
	
	final WeShopPersonalCenterView view;
	
	public PersonalCenterListLoader(WeShopPersonalCenterView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// Uses the action URL with no kid parameter, 20 per page. An unsuccessful status
		// or an exception posts the failure task.
		try{
			//调用服务器的API获取数据
			final HomePageResponse result = ApiClient.getHomePage(WeShopPersonalCenterView.getActivity(view), 
					WeShopPersonalCenterView.getAction(view).actionParam, WeShopPersonalCenterView.getListPageIndex(view), 20);
			//判断API请求是否成功
			if(result.status.success==true){
				//创建刷新个人中心数据的任务
				WeShopPersonalCenterView.getUiHandler(view).post(new PersonalCenterListUpdater(this, result));
			}else{
				//请求失败也关闭进度对话框
				WeShopPersonalCenterView.getUiHandler(view).post(new PersonalCenterListFailure(this));
			}
		}catch(Exception e){
			//如果出现异常则关闭进度对话框
			WeShopPersonalCenterView.getUiHandler(view).post(new PersonalCenterListFailure(this));
			//打印堆栈跟踪错误
			e.printStackTrace();
		}
	}
}

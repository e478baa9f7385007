package unnamed;

import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

public final class PersonalCenterFirstPageLoader implements Runnable {
	
	final WeShopPersonalCenterView view;
	
	public PersonalCenterFirstPageLoader(WeShopPersonalCenterView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// Fetches 20 entries per page with kid=4 appended to the action URL. An unsuccessful
		// status or an exception posts the failure task.
		try{
			//设置API请求参数
			final String path = WeShopPersonalCenterView.getAction(view).actionParam+"&kid=4";
			//调用服务器的API获取数据
			final HomePageResponse result = ApiClient.getHomePage(WeShopPersonalCenterView.getActivity(view), path, WeShopPersonalCenterView.getFirstPageIndex(view), 20);
			//判断API请求是否成功
			if(result.status.success==true){
				//创建刷新个人中心数据的任务
				WeShopPersonalCenterView.getUiHandler(view).post(new PersonalCenterFirstPageUpdater(this, result));
			}else{
				//请求失败也关闭进度对话框
				WeShopPersonalCenterView.getUiHandler(view).post(new PersonalCenterFirstPageFailure(this));
			}
		}catch(Exception e){
			//如果出现异常则关闭进度对话框
			WeShopPersonalCenterView.getUiHandler(view).post(new PersonalCenterFirstPageFailure(this));
			//打印堆栈跟踪错误
			e.printStackTrace();
		}
	}
}
